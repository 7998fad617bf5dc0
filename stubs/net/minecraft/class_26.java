// Stand-in for Minecraft's PersistentStateManager: states read from and written to the world's data folder.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
	private final Path folder;
	private final Map<String, class_18> states = new HashMap<>();
	public class_26(Path folder) { this.folder = folder; }

	public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
		// The deserializer gets null registries, where Minecraft passes the world's registry
		// lookup.
		return (T) states.computeIfAbsent(id, key -> Files.exists(file(key))
				? type.deserializer().apply(class_2487.read(file(key)), null)
				: type.constructor().get());
	}

	public void save() {
		states.forEach((id, state) -> {
			if (state.dirty) {
				state.method_75(new class_2487(), null).write(file(id));
				state.dirty = false;
			}
		});
	}

	private Path file(String id) { return folder.resolve(id + ".dat"); }
}
