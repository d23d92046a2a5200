// Stand-in for Minecraft's ItemStack, not the game: empty, or a tool that is correct for one block tag.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);

	private final TagKey correctFor;

	public ItemStack(TagKey correctFor) {
		this.correctFor = correctFor;
	}

	public boolean m_41619_() {
		return correctFor == null;
	}

	public boolean m_41735_(BlockState state) {
		return correctFor != null && state.m_204336_(correctFor);
	}
}
