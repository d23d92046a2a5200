/*
 * Marks the mod for Forge and hands the level, player and position of each block-break event to
 * ClumpProcedure.execute.
 */
package net.mcreator.sketchesveinminer;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.event.level.BlockEvent;

import net.mcreator.sketchesveinminer.procedures.ClumpProcedure;

@Mod("sketches_vein_miner")
@Mod.EventBusSubscriber
public class SketchesVeinMinerMod {
	// Fires before the game removes the broken block
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		ClumpProcedure.execute(event.getLevel(), event.getPlayer(), event.getPos());
	}
}
