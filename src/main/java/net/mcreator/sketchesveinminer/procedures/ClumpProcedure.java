package net.mcreator.sketchesveinminer.procedures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class ClumpProcedure {
	private static final int MAX_CLUMP_SIZE = 8;
	/**
	 * Caps each search set including the starting block. Once that block is removed, at most 255
	 * positions are queued.
	 */
	private static final int MAX_TOTAL_BLOCKS = 256;
	private static final int BLOCKS_PER_TICK = 16;

	public static void execute(LevelAccessor world, Entity entity, BlockPos targetPos) {
		if (entity == null || world == null || targetPos == null)
			return;

		if (entity instanceof Player player) {
			if (!player.m_6144_())
				return;
			if (!isClumpMineable(world, targetPos))
				return;

			BlockState targetState = world.m_8055_(targetPos);
			String targetName = targetState.m_60734_().m_7705_().toLowerCase();

			Set<BlockPos> allBlocks;

			// The order of these tests matters: a block matching several categories takes the
			// first branch that applies.
			if (isWood(targetState, targetName)) {
				// Para troncos, siempre buscar la estructura completa del árbol
				allBlocks = findTreeStructure(world, targetPos, targetState, MAX_TOTAL_BLOCKS, 32);
			} else if (isLeaves(targetState, targetName)) {
				// Para hojas, buscar la estructura completa del árbol
				allBlocks = findLeafStructure(world, targetPos, targetState, MAX_TOTAL_BLOCKS, 24);
			} else if (isOre(targetState, targetName)) {
				// Para minerales, buscar vetas completas
				allBlocks = findOreVein(world, targetPos, targetState, MAX_TOTAL_BLOCKS, 16);
			} else {
				// Para otros bloques, buscar bloques similares cercanos
				allBlocks = findSimilarBlocks(world, targetPos, targetState, MAX_TOTAL_BLOCKS, 12);
			}

			// Remover el bloque original para evitar duplicados
			allBlocks.remove(targetPos);

			// Agrupar los bloques cercanos en clumps
			List<List<BlockPos>> clumps = groupIntoClumps(new ArrayList<>(allBlocks), MAX_CLUMP_SIZE);

			// Encolar la rotura de cada clump en el servidor
			if (world instanceof ServerLevel serverLevel && !clumps.isEmpty()) {
				// The stack captured here is the one checked for every queued block, even if the
				// held item changes before the tasks run.
				queueClumpBreaks(serverLevel, player, clumps, player.m_21205_());
			}
		}
	}

	/**
	 * Greedy grouping, not true clustering: a block joins the first clump that reaches it within
	 * 3.0 of a member already taken from its queue, and a clump stops growing at maxClumpSize.
	 * Input order comes from a HashSet, so clump membership can differ between calls for the same
	 * blocks. Each block is assigned exactly once. With 255 blocks this yields at least 32 clumps,
	 * at the cost of a scan of the whole list for every polled block.
	 */
	private static List<List<BlockPos>> groupIntoClumps(List<BlockPos> blocks, int maxClumpSize) {
		List<List<BlockPos>> clumps = new ArrayList<>();
		Set<BlockPos> assigned = new HashSet<>();

		for (BlockPos block : blocks) {
			if (assigned.contains(block))
				continue;

			List<BlockPos> clump = new ArrayList<>();
			Queue<BlockPos> toCheck = new LinkedList<>();

			toCheck.add(block);
			clump.add(block);
			assigned.add(block);

			while (!toCheck.isEmpty() && clump.size() < maxClumpSize) {
				BlockPos current = toCheck.poll();

				for (BlockPos other : blocks) {
					if (clump.size() >= maxClumpSize)
						break;
					if (assigned.contains(other))
						continue;

					// Los bloques están en el mismo clump si están cerca
					if (getDistance(current, other) <= 3.0) {
						clump.add(other);
						assigned.add(other);
						toCheck.add(other);
					}
				}
			}

			clumps.add(clump);
		}

		return clumps;
	}

	/**
	 * Each clump becomes its own task on the executor from m_7654_(). All tasks share the same
	 * tool stack reference captured in execute.
	 */
	private static void queueClumpBreaks(ServerLevel world, Player player, List<List<BlockPos>> clumps, ItemStack tool) {
		for (int i = 0; i < clumps.size(); i++) {
			List<BlockPos> clump = clumps.get(i);

			// Encolar la rotura del clump en el hilo del servidor
			world.m_7654_().execute(() -> {
				breakClump(world, player, tool, clump);
			});
		}
	}

	private static void breakClump(ServerLevel world, Player player, ItemStack tool, List<BlockPos> clump) {
		for (BlockPos pos : clump) {
			breakBlockSilent(world, player, pos, tool);
		}
	}

	private static void breakBlockSilent(ServerLevel world, Player player, BlockPos pos, ItemStack tool) {
		// The state is read again when the task runs because the block may have changed since the
		// search. Positions for which m_60795_ is true or m_60800_ is negative are left untouched.
		BlockState state = world.m_8055_(pos);
		if (state.m_60795_() || state.m_60800_(world, pos) < 0)
			return;

		String blockName = state.m_60734_().m_7705_().toLowerCase();

		boolean isLeafBlock = isLeaves(state, blockName);
		boolean isSaplingBlock = isSapling(state, blockName);

		// Leaves and saplings skip the tool check below, so they break even when the held stack
		// fails m_41735_.
		if (isLeafBlock || isSaplingBlock) {
			// Hojas y brotes se rompen siempre, sin importar la herramienta
			world.m_46953_(pos, true, player);
			return;
		}

		// Para todos los demás bloques, romper solo con mano vacía, herramienta adecuada o en creativo
		if (tool.m_41619_() || tool.m_41735_(state) || player.m_7500_()) {
			world.m_46953_(pos, true, player);
		}
	}

	// Método para encontrar toda la estructura de un árbol
	private static Set<BlockPos> findTreeStructure(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> structure = new HashSet<>();
		Queue<BlockPos> toCheck = new LinkedList<>();

		toCheck.add(startPos);
		structure.add(startPos);

		while (!toCheck.isEmpty() && structure.size() < maxBlocks) {
			BlockPos current = toCheck.poll();

			// Buscar en un radio de 2 bloques alrededor de cada bloque
			for (int x = -2; x <= 2; x++) {
				for (int y = -2; y <= 2; y++) {
					for (int z = -2; z <= 2; z++) {
						// This break leaves only the z loop, but the check repeats on every pass,
						// so the set never grows past maxBlocks.
						if (structure.size() >= maxBlocks)
							break;

						BlockPos neighbor = current.m_7918_(x, y, z);

						// Verificar distancia desde el punto inicial
						if (Math.abs(neighbor.m_123341_() - startPos.m_123341_()) > maxDistance || Math.abs(neighbor.m_123342_() - startPos.m_123342_()) > maxDistance
								|| Math.abs(neighbor.m_123343_() - startPos.m_123343_()) > maxDistance)
							continue;

						if (structure.contains(neighbor))
							continue;

						BlockState neighborState = world.m_8055_(neighbor);
						String neighborName = neighborState.m_60734_().m_7705_().toLowerCase();

						// Para árboles, incluir troncos del mismo tipo, hojas y brotes
						boolean shouldInclude = false;

						if (isWood(neighborState, neighborName) && blocksMatch(targetState, neighborState)) {
							// Incluir troncos del mismo tipo como el original
							shouldInclude = true;
						} else if (isLeaves(neighborState, neighborName)) {
							// Incluir hojas cerca de troncos
							if (isNearWood(world, neighbor, structure, 3)) {
								shouldInclude = true;
							}
						} else if (isSapling(neighborState, neighborName)) {
							// Incluir brotes cerca de troncos
							if (isNearWood(world, neighbor, structure, 3)) {
								shouldInclude = true;
							}
						}

						if (shouldInclude) {
							structure.add(neighbor);
							toCheck.add(neighbor);
						}
					}
				}
			}
		}

		return structure;
	}

	// Método para encontrar toda la estructura de hojas de un árbol
	private static Set<BlockPos> findLeafStructure(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> structure = new HashSet<>();
		Queue<BlockPos> toCheck = new LinkedList<>();

		toCheck.add(startPos);
		structure.add(startPos);

		while (!toCheck.isEmpty() && structure.size() < maxBlocks) {
			BlockPos current = toCheck.poll();

			// Buscar en un radio de 2 bloques alrededor de cada bloque
			for (int x = -2; x <= 2; x++) {
				for (int y = -2; y <= 2; y++) {
					for (int z = -2; z <= 2; z++) {
						if (structure.size() >= maxBlocks)
							break;

						BlockPos neighbor = current.m_7918_(x, y, z);

						if (Math.abs(neighbor.m_123341_() - startPos.m_123341_()) > maxDistance || Math.abs(neighbor.m_123342_() - startPos.m_123342_()) > maxDistance
								|| Math.abs(neighbor.m_123343_() - startPos.m_123343_()) > maxDistance)
							continue;

						if (structure.contains(neighbor))
							continue;

						BlockState neighborState = world.m_8055_(neighbor);
						String neighborName = neighborState.m_60734_().m_7705_().toLowerCase();

						boolean shouldInclude = false;

						if (isLeaves(neighborState, neighborName)) {
							shouldInclude = true;
						} else if (isWood(neighborState, neighborName)) {
							// Incluir troncos conectados a las hojas
							if (isNearLeaves(world, neighbor, structure, 3)) {
								shouldInclude = true;
							}
						} else if (isSapling(neighborState, neighborName)) {
							// Incluir brotes cerca de hojas
							if (isNearLeaves(world, neighbor, structure, 3)) {
								shouldInclude = true;
							}
						}

						if (shouldInclude) {
							structure.add(neighbor);
							toCheck.add(neighbor);
						}
					}
				}
			}
		}

		return structure;
	}

	// Método para encontrar vetas de minerales
	private static Set<BlockPos> findOreVein(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> vein = new HashSet<>();
		Queue<BlockPos> toCheck = new LinkedList<>();

		toCheck.add(startPos);
		vein.add(startPos);

		while (!toCheck.isEmpty() && vein.size() < maxBlocks) {
			BlockPos current = toCheck.poll();

			// Buscar en un radio pequeño alrededor de cada mineral
			for (int x = -1; x <= 1; x++) {
				for (int y = -1; y <= 1; y++) {
					for (int z = -1; z <= 1; z++) {
						if (vein.size() >= maxBlocks)
							break;

						BlockPos neighbor = current.m_7918_(x, y, z);

						if (Math.abs(neighbor.m_123341_() - startPos.m_123341_()) > maxDistance || Math.abs(neighbor.m_123342_() - startPos.m_123342_()) > maxDistance
								|| Math.abs(neighbor.m_123343_() - startPos.m_123343_()) > maxDistance)
							continue;

						if (vein.contains(neighbor))
							continue;

						BlockState neighborState = world.m_8055_(neighbor);
						String neighborName = neighborState.m_60734_().m_7705_().toLowerCase();

						if (isOre(neighborState, neighborName) && blocksMatch(targetState, neighborState)) {
							vein.add(neighbor);
							toCheck.add(neighbor);
						}
					}
				}
			}
		}

		return vein;
	}

	// Método para encontrar bloques similares cercanos
	private static Set<BlockPos> findSimilarBlocks(LevelAccessor world, BlockPos startPos, BlockState targetState, int maxBlocks, int maxDistance) {
		Set<BlockPos> blocks = new HashSet<>();
		Queue<BlockPos> toCheck = new LinkedList<>();

		toCheck.add(startPos);
		blocks.add(startPos);

		while (!toCheck.isEmpty() && blocks.size() < maxBlocks) {
			BlockPos current = toCheck.poll();

			// Buscar en un radio pequeño alrededor de cada bloque
			for (int x = -1; x <= 1; x++) {
				for (int y = -1; y <= 1; y++) {
					for (int z = -1; z <= 1; z++) {
						if (blocks.size() >= maxBlocks)
							break;

						BlockPos neighbor = current.m_7918_(x, y, z);

						if (Math.abs(neighbor.m_123341_() - startPos.m_123341_()) > maxDistance || Math.abs(neighbor.m_123342_() - startPos.m_123342_()) > maxDistance
								|| Math.abs(neighbor.m_123343_() - startPos.m_123343_()) > maxDistance)
							continue;

						if (blocks.contains(neighbor))
							continue;

						BlockState neighborState = world.m_8055_(neighbor);

						if (blocksMatch(targetState, neighborState) && isClumpMineable(world, neighbor)) {
							blocks.add(neighbor);
							toCheck.add(neighbor);
						}
					}
				}
			}
		}

		return blocks;
	}

	private static boolean isNearWood(LevelAccessor world, BlockPos pos, Set<BlockPos> woodBlocks, int radius) {
		for (BlockPos wood : woodBlocks) {
			if (getDistance(pos, wood) <= radius) {
				return true;
			}
		}

		// También verificar en el mundo real
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					BlockPos checkPos = pos.m_7918_(x, y, z);
					BlockState state = world.m_8055_(checkPos);
					if (isWood(state, state.m_60734_().m_7705_().toLowerCase())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private static boolean isNearLeaves(LevelAccessor world, BlockPos pos, Set<BlockPos> leafBlocks, int radius) {
		// Unlike isNearWood, only the collected set is checked here, never the world.
		for (BlockPos leaf : leafBlocks) {
			if (getDistance(pos, leaf) <= radius) {
				return true;
			}
		}
		return false;
	}

	private static double getDistance(BlockPos pos1, BlockPos pos2) {
		return Math.sqrt(pos1.m_123331_(pos2));
	}

	// Métodos de detección de tipos de bloques
	public static boolean isClumpMineable(LevelAccessor world, BlockPos pos) {
		BlockState state = world.m_8055_(pos);
		String name = state.m_60734_().m_7705_().toLowerCase();
		// execute uses this as its gate, so only these four categories are ever clump-mined.
		return isOre(state, name) || isWood(state, name) || isLeaves(state, name) || isSapling(state, name);
	}

	private static boolean isOre(BlockState state, String name) {
		// Plain substring tests on the lowercased name, so any block whose name contains these
		// fragments counts, tagged or not.
		return state.m_204336_(BlockTags.create(new ResourceLocation("forge:ores"))) || name.contains("_ore");
	}

	private static boolean isWood(BlockState state, String name) {
		// "stem" has no underscore, so it matches anywhere in the name.
		return state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13105_) || name.contains("_log") || name.contains("_wood") || name.contains("stem");
	}

	private static boolean isLeaves(BlockState state, String name) {
		return state.m_204336_(BlockTags.f_13035_) || name.contains("_leaves") || name.contains("_leaf");
	}

	private static boolean isSapling(BlockState state, String name) {
		return name.contains("sapling");
	}

	private static boolean blocksMatch(BlockState state1, BlockState state2) {
		// Comparación más simple: solo verificar que sea el mismo bloque
		// Esto permite que todos los bloques del mismo tipo (incluyendo estados diferentes) se incluyan juntos
		return state1.m_60734_() == state2.m_60734_();
	}

	/**
	 * Applies the same m_6144_ test that execute uses as its first guard.
	 */
	public static boolean shouldClumpMine(Player player) {
		return player != null && player.m_6144_();
	}
}
