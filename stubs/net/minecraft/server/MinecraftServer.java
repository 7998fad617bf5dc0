// Stand-in for Minecraft's server: a save folder, its worlds and the tick loop that calls END_SERVER_TICK.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

public class MinecraftServer {
	public final Path saveDir;
	private final long seed;
	private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
	private int ticks;

	public MinecraftServer(Path saveDir, long seed) {
		this.saveDir = saveDir;
		this.seed = seed;
		// Only the overworld exists until addWorld is called, where Minecraft's server creates
		// each dimension of the save at start.
		addWorld(class_1937.field_25179);
	}

	public class_3218 addWorld(class_5321<class_1937> key) { return worlds.computeIfAbsent(key, k -> new class_3218(this, k, seed)); }
	public class_3218 overworld() { return worlds.get(class_1937.field_25179); }
	public int method_3780() { return ticks; }
	public Iterable<class_3218> method_3738() { return worlds.values(); }

	public void tick() {
		ticks++;
		worlds.values().forEach(class_1937::tick);
		ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(this));
	}

	public void save() { worlds.values().forEach(world -> world.method_17983().save()); }
}
