// Stand-in for Minecraft's server, not the game: no tick loop, a task runs when handed in.
package net.minecraft.server;

public class MinecraftServer {
	public void execute(Runnable task) {
		task.run();
	}
}
