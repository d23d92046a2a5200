// Stand-in for Minecraft's Entity, not the game.
package net.minecraft.world.entity;

public class Entity {
}
