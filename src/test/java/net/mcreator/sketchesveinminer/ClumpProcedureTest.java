/*
 * Drives the block-break handler against the stub world and checks which neighbours ClumpProcedure
 * removes by counting the blocks left at placed positions. Each test builds a layout with place,
 * breaks one block through breakAt, then counts block kinds. The layouts cover felling a tree,
 * clearing a canopy and saplings, diagonal ore veins, the tool and creative rules, players that do
 * not qualify, and the 256-block cap.
 */
package net.mcreator.sketchesveinminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.level.BlockEvent;

import net.mcreator.sketchesveinminer.procedures.ClumpProcedure;

class ClumpProcedureTest {
	static final TagKey AXE = BlockTags.create(new ResourceLocation("minecraft:mineable/axe"));
	static final TagKey PICKAXE = BlockTags.create(new ResourceLocation("minecraft:mineable/pickaxe"));
	static final Block OAK_LOG = new Block("block.minecraft.oak_log", 2, BlockTags.f_13106_, AXE);
	static final Block BIRCH_LOG = new Block("block.minecraft.birch_log", 2, BlockTags.f_13106_, AXE);
	static final Block LEAVES = new Block("block.minecraft.oak_leaves", 0.2f, BlockTags.f_13035_);
	static final Block OAK_SAPLING = new Block("block.minecraft.oak_sapling", 0);
	static final Block BIRCH_SAPLING = new Block("block.minecraft.birch_sapling", 0);
	static final Block STONE = new Block("block.minecraft.stone", 1.5f, PICKAXE);
	static final Block IRON_ORE = new Block("block.minecraft.iron_ore", 3, PICKAXE);
	static final Block COAL_ORE = new Block("block.minecraft.coal_ore", 3, PICKAXE);
	/**
	 * The player most tests use: sneaking, in survival, with an empty hand, which still mines iron
	 * ore in minesTheVein.
	 */
	static final Player SNEAKING = new Player(true, false, ItemStack.EMPTY);

	final ServerLevel world = new ServerLevel();
	/**
	 * Positions the test filled; count looks only here, since the stub world reads every other
	 * position as air.
	 */
	final Set<BlockPos> placed = new HashSet<>();

	void place(Block block, int x, int y, int z) {
		world.place(new BlockPos(x, y, z), block);
		placed.add(new BlockPos(x, y, z));
	}

	long count(Block block) {
		// Compares Block instances by identity, so a removed position reads as Block.AIR and drops
		// out of the count.
		return placed.stream().filter(p -> world.m_8055_(p).m_60734_() == block).count();
	}

	void breakAt(Player player, int x, int y, int z) {
		// Calls the handler directly and never removes the clicked block itself, so each test
		// expects that block to remain.
		SketchesVeinMinerMod.onBlockBreak(new BlockEvent.BreakEvent(world, new BlockPos(x, y, z), player));
	}

	// Four oak logs, leaves on top, a sapling beside, a birch log two blocks away, stone under
	void tree() {
		for (int y = 0; y < 4; y++)
			place(OAK_LOG, 0, y, 0);
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				place(LEAVES, x, 4, z);
		place(OAK_SAPLING, -1, 0, 0);
		place(BIRCH_LOG, 2, 0, 0);
		place(STONE, 0, -1, 0);
	}

	// The broken block itself is the game's to remove, so one of its kind is left
	@Test
	void fellsTheTree() {
		tree();
		breakAt(SNEAKING, 0, 0, 0);
		assertEquals(1, count(OAK_LOG));
		assertEquals(0, count(LEAVES) + count(OAK_SAPLING));
		assertEquals(1, count(BIRCH_LOG));
		assertEquals(1, count(STONE));
	}

	@Test
	void clearsTheCanopy() {
		tree();
		breakAt(SNEAKING, 1, 4, 1);
		assertEquals(1, count(LEAVES));
		// (0,3,0) is the top oak log below the centre leaf, so breaking a leaf is expected to take
		// that log as well.
		assertTrue(world.m_8055_(new BlockPos(0, 3, 0)).m_60795_());
	}

	@Test
	void minesTheVein() {
		place(STONE, 0, 0, 0);
		place(IRON_ORE, 0, 1, 0);
		place(IRON_ORE, 1, 1, 0);
		// (2,2,1) touches (1,1,0) only at a corner, so diagonal neighbours join the vein; (5,2,1)
		// is three blocks away past coal, which is another kind, so it stays.
		place(IRON_ORE, 2, 2, 1);
		place(COAL_ORE, 3, 2, 1);
		place(IRON_ORE, 5, 2, 1);
		breakAt(SNEAKING, 0, 1, 0);
		assertEquals(2, count(IRON_ORE));
		assertEquals(1, count(COAL_ORE));
		assertEquals(1, count(STONE));
	}

	@Test
	void clearsSaplingsOfTheSameKind() {
		for (int x = 0; x < 3; x++)
			place(OAK_SAPLING, x, 0, 0);
		// The birch sapling touches the first oak one, yet only oak saplings go, because kinds are
		// told apart by block.
		place(BIRCH_SAPLING, 0, 0, 1);
		breakAt(SNEAKING, 0, 0, 0);
		assertEquals(1, count(OAK_SAPLING));
		assertEquals(1, count(BIRCH_SAPLING));
	}

	@Test
	void respectsTheHeldTool() {
		ItemStack pickaxe = new ItemStack(PICKAXE);
		tree();
		breakAt(new Player(true, false, pickaxe), 0, 0, 0);
		// Logs carry AXE, so a pickaxe in survival leaves all four, while the leaves, which have
		// no tool tag, are still cleared.
		assertEquals(4, count(OAK_LOG));
		assertEquals(0, count(LEAVES));
		// Creative mode skips the tool check, so the same pickaxe now takes three logs and leaves
		// the clicked one.
		breakAt(new Player(true, true, pickaxe), 0, 0, 0);
		assertEquals(1, count(OAK_LOG));

		// Destroy speed -1 marks the block unbreakable, so none of the three copies is removed.
		Block unbreakableOre = new Block("block.minecraft.bedrock_ore", -1);
		for (int x = 10; x < 13; x++)
			place(unbreakableOre, x, 0, 0);
		breakAt(SNEAKING, 10, 0, 0);
		assertEquals(3, count(unbreakableOre));
	}

	@Test
	void leavesTheWorldAloneOutsideTheRules() {
		tree();
		place(STONE, 0, -1, 1);
		breakAt(new Player(false, false, ItemStack.EMPTY), 0, 0, 0);
		// Stone shares iron ore's PICKAXE tag and is broken with the same empty hand, yet its
		// neighbour at (0,-1,1) stays.
		breakAt(SNEAKING, 0, -1, 0);
		// A bare Entity, not a Player, passed straight to execute also changes nothing.
		ClumpProcedure.execute(world, new Entity(), new BlockPos(0, 0, 0));
		assertEquals(4, count(OAK_LOG));
		assertEquals(2, count(STONE));

		assertFalse(ClumpProcedure.shouldClumpMine(null));
		assertFalse(ClumpProcedure.shouldClumpMine(new Player(false, false, ItemStack.EMPTY)));
		assertTrue(ClumpProcedure.shouldClumpMine(SNEAKING));
	}

	@Test
	void stopsAt256Blocks() {
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 7; y++)
				for (int z = 0; z < 7; z++)
					place(IRON_ORE, x, y, z);
		breakAt(SNEAKING, 3, 3, 3);
		// 7×7×7 gives 343 ores; the clicked block plus 255 removed makes the 256 cap, leaving 88.
		assertEquals(343 - 255, count(IRON_ORE));
	}
}
