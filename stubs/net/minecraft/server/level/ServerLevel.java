// Stand-in for Minecraft's ServerLevel, not the game: a map of placed blocks, air elsewhere.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel implements LevelAccessor {
	private final Map<BlockPos, Block> blocks = new HashMap<>();
	private final MinecraftServer server = new MinecraftServer();

	public void place(BlockPos pos, Block block) {
		blocks.put(pos, block);
	}

	public BlockState m_8055_(BlockPos pos) {
		return new BlockState(blocks.getOrDefault(pos, Block.AIR));
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	/**
	 * Ignores dropItems and breaker and only forgets the block, whereas the game's destroyBlock
	 * also spawns drops when dropItems is true.
	 */
	public boolean m_46953_(BlockPos pos, boolean dropItems, Entity breaker) {
		return blocks.remove(pos) != null;
	}
}
