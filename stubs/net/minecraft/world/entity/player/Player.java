// Stand-in for Minecraft's Player, not the game: sneaking, creative and the held item.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
	private final boolean sneaking;
	private final boolean creative;
	private final ItemStack mainHand;

	public Player(boolean sneaking, boolean creative, ItemStack mainHand) {
		this.sneaking = sneaking;
		this.creative = creative;
		this.mainHand = mainHand;
	}

	public boolean m_6144_() {
		return sneaking;
	}

	public boolean m_7500_() {
		return creative;
	}

	public ItemStack m_21205_() {
		return mainHand;
	}
}
