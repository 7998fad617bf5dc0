// Stand-in for Minecraft's client main: one night of the stand-in game, printing what the player sees and hears.
package net.minecraft.client.main;

import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.Loader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;

public class Main {
	/**
	 * Unlike Minecraft's client main, which reads launch options and opens the game, this plays a
	 * scripted night of 6000 ticks and prints each change it sees.
	 */
	public static void main(String[] args) throws Exception {
		Loader.launch();
		// The first argument is taken as the world seed, 2 if absent.
		MinecraftServer server = new MinecraftServer(Files.createTempDirectory(Path.of("target"), "world"), args.length > 0 ? Long.parseLong(args[0]) : 2);
		class_3218 world = server.overworld();
		world.timeOfDay = 13000;
		class_3222 player = new class_3222(world);
		class_310 client = new class_310(player);
		client.tick();
		client.render();
		player.setPos(0.5, 64, 0.5);
		world.method_8649(player);
		Map<Integer, class_1297> present = new HashMap<>();
		Map<Integer, String> animations = new HashMap<>();
		String state = "";
		int sounds = 0;
		class_332 strongest = client.frame;
		for (int tick = 1; tick <= 6000; tick++) {
			// The player stands still until a mob is there, then looks at it and walks toward it.
			for (class_1308 mob : world.all(class_1308.class)) {
				player.lookAt(mob, 360, 360);
				class_243 step = new class_243(mob.x - player.x, 0, mob.z - player.z).method_1029().method_1021(0.1);
				player.setPos(player.x + step.field_1352, player.y, player.z + step.field_1350);
			}
			server.tick();
			client.tick();
			client.render();
			for (class_1297 entity : world.entities.values()) {
				if (present.putIfAbsent(entity.id, entity) == null) {
					say(tick, "%s %d appears at %.1f %.1f %.1f", entity.type.id, entity.id, entity.x, entity.y, entity.z);
				}
			}
			for (class_1297 entity : new ArrayList<>(present.values())) {
				if (entity.removed && present.remove(entity.id) != null) {
					say(tick, "%s %d leaves from %.1f %.1f %.1f", entity.type.id, entity.id, entity.x, entity.y, entity.z);
				}
			}
			for (List<class_1144.Played> played = client.method_1483().log; sounds < played.size(); sounds++) {
				say(tick, "sound %s", played.get(sounds));
			}
			if (!state.equals(state = "health " + player.health + ", effects " + player.effects.keySet())) {
				say(tick, state);
			}
			if (client.camera.method_19330() != player.yaw || client.camera.method_19329() != player.pitch) {
				say(tick, "camera shake %.2f %.2f", client.camera.method_19330() - player.yaw, client.camera.method_19329() - player.pitch);
			}
			for (GeoEntity animated : client.field_1687.all(GeoEntity.class)) {
				String stage = ((AnimationController<?>) animated.getAnimatableInstanceCache().controllers().get(0)).currentStage;
				if (!stage.equals(animations.put(((class_1297) animated).id, stage))) {
					say(tick, "entity %d shows %s", ((class_1297) animated).id, stage);
				}
			}
			strongest = client.frame.darkness() > strongest.darkness() ? client.frame : strongest;
		}
		strongest.writePng(Path.of("target", "hud.png"));
		server.save();
	}

	private static void say(int tick, String format, Object... args) {
		System.out.printf(tick + ": " + format + "%n", args);
	}
}
