// Stand-in for Minecraft's ServerWorld: a world of the server with its players and persistent states.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final class_26 persistentStates;

	public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
		super(key, false, seed);
		this.persistentStates = new class_26(server.saveDir.resolve(key.id().path()).resolve("data"));
	}

	public class_26 method_17983() { return persistentStates; }
	public List<class_3222> method_18456() { return all(class_3222.class); }
}
