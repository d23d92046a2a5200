// Stand-in for Minecraft's ResourceLocation, not the game: a name such as "forge:ores".
package net.minecraft.resources;

/**
 * No namespace split or check, unlike Minecraft.
 */
public record ResourceLocation(String id) {
}
