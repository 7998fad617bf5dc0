/*
 * Runs server ticks only, 200 per spawn check, and checks where a stalker spawns, the cosmetic
 * lightning around it, and a cooldown that covers every player and is saved with the world. Each
 * night game uses seed 38 and its own save directory, so saved spawn data from one game cannot
 * reach another. The refusal test applies each blocking condition to a fresh game and expects
 * neither a new stalker nor a started cooldown.
 */
package fr.quaveto;

import static org.junit.jupiter.api.Assertions.*;

import fr.quaveto.entity.StalkerEntity;
import fr.quaveto.spawn.StalkerSpawnData;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnTest {
	/** A night game whose world rolls a spawn on its first check. */
	static Game atNight(Path dir) {
		Game game = new Game(dir, 38);
		game.world.timeOfDay = 14000;
		return game;
	}

	static List<StalkerEntity> checks(Game game, int checks) {
		// One check every 200 ticks: checks(game, 29) runs 5800 ticks, and checks(game, 0) runs
		// none and only lists stalkers.
		for (int i = 0; i < checks * 200; i++) {
			game.server.tick();
		}
		return game.world.all(StalkerEntity.class);
	}

	@Test
	void aStalkerSpawnsBehindThePlayerWithLightningThenTheCooldownHolds(@TempDir Path dir) {
		Game game = atNight(dir);
		StalkerEntity stalker = checks(game, 1).get(0);
		double dx = stalker.x - game.player.x;
		double dz = stalker.z - game.player.z;
		double distance = Math.hypot(dx, dz);
		assertTrue(distance > 29.5 && distance < 44.8, "distance " + distance);
		// A ratio below -0.35 puts the stalker more than about 110 degrees from the player's +z
		// view.
		assertTrue(dz / distance < -0.35, "behind the player, who looks toward +z");
		assertEquals(64.0, stalker.y);
		List<class_1538> bolts = game.world.all(class_1538.class);
		assertEquals(4, bolts.size());
		for (class_1538 bolt : bolts) {
			assertTrue(bolt.cosmetic);
			// Each bolt sits at |dx| + |dz| = 3 from the stalker, on a ring around it.
			assertEquals(3.0, Math.abs(bolt.x - stalker.x) + Math.abs(bolt.z - stalker.z));
		}

		// With the stalker gone and a second player 1000 blocks away, 29 more checks still spawn
		// nothing, so one spawn blocks everyone; 1 + 29 checks make 6000 ticks.
		stalker.method_31472();
		class_3222 far = new class_3222(game.world);
		far.setPos(1000.5, 64, 0.5);
		game.world.method_8649(far);
		assertEquals(List.of(), checks(game, 29), "the 6000-tick cooldown holds for every player");
	}

	@Test
	void theCooldownIsReadBackAfterASave(@TempDir Path dir) {
		Game first = atNight(dir);
		checks(first, 1);
		first.server.save();
		Game again = atNight(dir);
		// The clocks are aligned so the reloaded cooldown is judged at the same time; in a fresh
		// directory no cooldown is found and the first check spawns.
		again.world.time = first.world.time;
		assertEquals(List.of(), checks(again, 29));
		Game fresh = atNight(dir.resolve("fresh"));
		fresh.world.time = first.world.time;
		assertEquals(1, checks(fresh, 1).size());
	}

	@Test
	void noStalkerAndNoCooldownWhenTheRulesRefuse(@TempDir Path dir) {
		Map<String, Consumer<Game>> refusals = Map.of(
				"day", game -> game.world.timeOfDay = 1000,
				"peaceful", game -> game.world.difficulty = class_1267.field_5801,
				"spectator", game -> game.player.spectator = true,
				"asleep", game -> game.player.sleeping = true,
				"riding", game -> game.player.vehicle = new class_3222(game.world),
				"looking up", game -> game.player.pitch = -90,
				"stalker within 128", game -> game.stalker(0.5, 100.5),
				"water behind", game -> {
					// Water under every spot behind the player, out to 46 blocks, leaves no place
					// to spawn there.
					for (int x = -46; x <= 46; x++) {
						for (int z = -46; z < -2; z++) {
							game.world.setBlockState(new class_2338(x, 63, z), class_2680.WATER);
						}
					}
				},
				"nether", game -> {
					class_3218 nether = game.server.addWorld(class_1937.NETHER);
					nether.timeOfDay = 14000;
					nether.method_8649(new class_3222(nether));
					// The overworld loses its only player, leaving a night nether whose player is
					// the only candidate.
					game.world.entities.remove(game.player.id);
				});
		refusals.forEach((name, refusal) -> {
			Game game = atNight(dir.resolve(name));
			refusal.accept(game);
			// Zero checks only count stalkers, so before is 1 for the stalker placed within 128
			// blocks and 0 otherwise.
			int before = checks(game, 0).size();
			checks(game, 20);
			for (class_3218 world : game.server.method_3738()) {
				assertEquals(world == game.world ? before : 0, world.all(StalkerEntity.class).size(), name);
				// Refused checks must leave the spawn data that each world keeps under
				// quaveto_spawn reporting its cooldown ready.
				assertTrue(world.method_17983().method_17924(StalkerSpawnData.FACTORY, "quaveto_spawn").isCooldownReady(world.method_8510()), name);
			}
		});
	}
}
