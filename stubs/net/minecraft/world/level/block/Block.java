// Stand-in for Minecraft's Block, not the game: a name, a destroy speed (-1 unbreakable) and tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Block {
	public static final Block AIR = new Block("block.minecraft.air", 0);

	public final float destroySpeed;
	public final Set<TagKey> tags;
	private final String descriptionId;

	public Block(String descriptionId, float destroySpeed, TagKey... tags) {
		this.descriptionId = descriptionId;
		this.destroySpeed = destroySpeed;
		this.tags = Set.of(tags);
	}

	public String m_7705_() {
		return descriptionId;
	}
}
