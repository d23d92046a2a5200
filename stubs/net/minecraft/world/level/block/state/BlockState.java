// Stand-in for Minecraft's BlockState, not the game: the block at a place.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block m_60734_() {
		return block;
	}

	/**
	 * Only Block.AIR counts as air in this stub, whereas the game also treats cave air and void
	 * air as air.
	 */
	public boolean m_60795_() {
		return block == Block.AIR;
	}

	public float m_60800_(LevelAccessor level, BlockPos pos) {
		return block.destroySpeed;
	}

	public boolean m_204336_(TagKey tag) {
		return block.tags.contains(tag);
	}
}
