package fr.quaveto;

import fr.quaveto.entity.StalkerEntity;
import java.nio.file.Path;
import net.fabricmc.loader.Loader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** A server by day with one player at (0.5, 64, 0.5) looking toward +z, and its client, launched as the loader does. */
final class Game {
	final MinecraftServer server;
	final class_3218 world;
	final class_3222 player;
	final class_310 client;

	Game(Path saveDir, long seed) {
		try {
			Loader.launch();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		server = new MinecraftServer(saveDir, seed);
		world = server.overworld();
		world.timeOfDay = 1000;
		player = new class_3222(world);
		client = new class_310(player);
		client.tick();
		player.setPos(0.5, 64, 0.5);
		world.method_8649(player);
	}

	Game(long seed) {
		this(Path.of("target", "unsaved"), seed);
	}

	/** The first game whose stalker, 14 blocks in front of the player, took this phase on its first tick. */
	static Game decided(int phase) {
		for (long seed = 0; seed < 20; seed++) {
			Game game = new Game(seed);
			game.tick(1, game.stalker(0.5, 14.5));
			if (game.stalker().getPhase() == phase) {
				return game;
			}
		}
		throw new AssertionError("no stalker took phase " + phase);
	}

	StalkerEntity stalker(double x, double z) {
		StalkerEntity stalker = QuaveToMod.STALKER.method_5883(world);
		stalker.setPos(x, 64, z);
		world.method_8649(stalker);
		return stalker;
	}

	StalkerEntity stalker() {
		return world.all(StalkerEntity.class).get(0);
	}

	long played(String sound) {
		return client.method_1483().log.stream().filter(played -> played.id().path().equals(sound)).count();
	}

	/** Ticks the server, the client and a frame, with the player looking at the entity if one is given. */
	void tick(int ticks, class_1297 lookAt) {
		for (int i = 0; i < ticks; i++) {
			if (lookAt != null) {
				player.lookAt(lookAt, 360, 360);
			}
			server.tick();
			client.tick();
			client.render();
		}
	}

	void tick(int ticks) {
		tick(ticks, null);
	}
}
