// Stand-in for Minecraft's TagKey, not the game: a block tag named by a ResourceLocation.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey(ResourceLocation location) {
}
