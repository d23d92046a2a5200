// Example, not the game: a small world where a sneaking player breaks an oak log, then an iron ore.
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.level.BlockEvent;

import net.mcreator.sketchesveinminer.SketchesVeinMinerMod;

public class VeinMinerExample {
	static final ServerLevel world = new ServerLevel();
	static final List<BlockPos> placed = new ArrayList<>();

	public static void main(String[] args) {
		Block oakLog = new Block("block.minecraft.oak_log", 2), birchLog = new Block("block.minecraft.birch_log", 2);
		Block leaves = new Block("block.minecraft.oak_leaves", 0.2f), stone = new Block("block.minecraft.stone", 1.5f);
		Block ironOre = new Block("block.minecraft.iron_ore", 3);
		// A tree: oak logs with leaves on top, a birch log beside it
		for (int y = 0; y < 4; y++)
			place(new BlockPos(0, y, 0), oakLog);
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				place(new BlockPos(x, 4, z), leaves);
		place(new BlockPos(2, 0, 0), birchLog);
		// A vein of iron ore in stone
		for (int x = 10; x < 14; x++)
			place(new BlockPos(x, 0, 0), stone);
		place(new BlockPos(11, 1, 0), ironOre);
		place(new BlockPos(12, 1, 0), ironOre);
		place(new BlockPos(13, 2, 0), ironOre);
		Player player = new Player(true, false, ItemStack.EMPTY);
		breakBlock(new BlockPos(0, 0, 0), player);
		breakBlock(new BlockPos(11, 1, 0), player);
	}

	static void place(BlockPos pos, Block block) {
		world.place(pos, block);
		placed.add(pos);
	}

	// As the game does: the event first, then the broken block goes
	static void breakBlock(BlockPos pos, Player player) {
		String name = world.m_8055_(pos).m_60734_().m_7705_();
		SketchesVeinMinerMod.onBlockBreak(new BlockEvent.BreakEvent(world, pos, player));
		world.m_46953_(pos, true, player);
		Map<String, Integer> left = new TreeMap<>();
		for (BlockPos p : placed)
			if (!world.m_8055_(p).m_60795_())
				left.merge(world.m_8055_(p).m_60734_().m_7705_(), 1, Integer::sum);
		System.out.println("Broke " + name + "; left: " + left);
	}
}
