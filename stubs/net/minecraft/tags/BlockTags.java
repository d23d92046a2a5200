// Stand-in for Minecraft's BlockTags, not the game: only the tags the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class BlockTags {
	public static final TagKey f_13106_ = create(new ResourceLocation("minecraft:logs"));
	public static final TagKey f_13105_ = create(new ResourceLocation("minecraft:logs_that_burn"));
	public static final TagKey f_13035_ = create(new ResourceLocation("minecraft:leaves"));

	public static TagKey create(ResourceLocation location) {
		return new TagKey(location);
	}
}
