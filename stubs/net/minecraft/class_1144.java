// Stand-in for Minecraft's SoundManager: plays events that sounds.json defines with existing .ogg files, and logs them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

public class class_1144 {
	public record Played(class_2960 id, double x, double y, double z, float volume, float pitch) {}
	public final List<Played> log = new ArrayList<>();
	public final List<class_1106> playing = new ArrayList<>();
	private final Map<class_2960, Boolean> checked = new HashMap<>();

	public boolean play(class_3414 sound, double x, double y, double z, float volume, float pitch) {
		if (!checked.computeIfAbsent(sound.id(), this::playable)) { return false; }
		log.add(new Played(sound.id(), x, y, z, volume, pitch));
		return true;
	}

	private boolean playable(class_2960 id) {
		class_2960 file = class_2960.method_60655(id.namespace(), "sounds.json");
		JsonObject definition = file.exists() ? file.json().getAsJsonObject(id.path()) : null;
		if (definition == null) { return false; }
		// Each entry must be a plain string here; Minecraft's sounds.json also accepts objects
		// naming the file in a name field.
		for (JsonElement name : definition.getAsJsonArray("sounds")) {
			class_2960 sound = class_2960.parse(name.getAsString());
			if (!class_2960.method_60655(sound.namespace(), "sounds/" + sound.path() + ".ogg").exists()) {
				return false;
			}
		}
		return true;
	}

	public void method_4873(class_1106 sound) {
		if (play(sound.sound, sound.x, sound.y, sound.z, sound.volume, sound.pitch)) { playing.add(sound); }
	}

	public void method_4870(class_1106 sound) { playing.remove(sound); }

	public void tick() {
		playing.removeIf(sound -> {
			sound.method_16896();
			return sound.isDone();
		});
	}
}
