/*
 * Builds stalkers beside a player through Game and checks its behaviour on the server: focus
 * gained while watched and lost behind a wall, turning and wandering while observing, the vanish
 * or charge chosen at close range, the charge's damage and effects, a timed-out charge, and the
 * ways it leaves the world. Charge and vanish cases start from Game.decided, so tick counts run
 * from the deciding tick.
 */
package fr.quaveto;

import static org.junit.jupiter.api.Assertions.*;

import fr.quaveto.entity.StalkerEntity;
import java.util.Set;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class StalkerTest {
	@Test
	void theStalkerWatchesThenVanishesOrChargesWithin15Blocks() {
		Game game = new Game(1);
		StalkerEntity stalker = game.stalker(0.5, 30.5);
		// Watched for 20 ticks, the stalker has one focus tick per tick.
		game.tick(20, stalker);
		assertEquals(20, stalker.getFocusTicks());
		// The facing vector from yaw and pitch must point almost along -z, back toward the player
		// at z 0.5.
		assertTrue(stalker.method_5720().method_1026(new class_243(0, 0, -1)) > 0.99, "it turns to the player");
		game.tick(200, stalker);
		assertNotEquals(30.5, stalker.z, "it wanders");
		assertEquals(StalkerEntity.OBSERVING, stalker.getPhase());

		Game vanish = Game.decided(StalkerEntity.VANISHING);
		assertFalse(vanish.stalker().didHitOnVanish());
		// Still present seven ticks after the decision and gone on the eighth.
		vanish.tick(7);
		assertEquals(1, vanish.world.all(StalkerEntity.class).size());
		vanish.tick(1);
		assertEquals(0, vanish.world.all(StalkerEntity.class).size());
	}

	@Test
	void aChargeHitsThePlayerWithDamageEffectsAndTheScreamer() {
		Game game = Game.decided(StalkerEntity.CHARGING);
		StalkerEntity stalker = game.stalker();
		// Health falls from 20 to 12, an 8-point hit, alongside five effects with slowness at
		// amplifier 1.
		game.tick(60);
		assertEquals(12.0F, game.player.health);
		assertEquals(Set.of("blindness", "slowness", "darkness", "bad_omen", "unluck"), game.player.effects.keySet());
		assertEquals(1, game.player.effects.get("slowness").amplifier);
		assertTrue(game.player.effects.get("bad_omen").duration > 5900);
		assertTrue(stalker.didHitOnVanish());
		assertNotEquals(0, game.played("stalker_screamer"));
	}

	@Test
	void aChargeThatCannotReachThePlayerTimesOut() {
		Game game = Game.decided(StalkerEntity.CHARGING);
		// A stone row at z 7, x -4 to 4, blocks the path from the stalker at z 14.5 to the player;
		// it stays charging for 1200 ticks and vanishes on the 1201st without a hit.
		for (int x = -4; x <= 4; x++) {
			game.world.setBlockState(new class_2338(x, 64, 7), class_2680.STONE);
		}
		StalkerEntity stalker = game.stalker();
		game.tick(1200);
		assertEquals(StalkerEntity.CHARGING, stalker.getPhase());
		game.tick(1);
		assertEquals(StalkerEntity.VANISHING, stalker.getPhase());
		assertFalse(stalker.didHitOnVanish());
		assertEquals(20.0F, game.player.health);
	}

	@Test
	void focusDrainsWhenAWallHidesTheStalker() {
		Game game = new Game(1);
		StalkerEntity stalker = game.stalker(0.5, 30.5);
		// Ten watched ticks give 10 focus; a stone column at x 0, z 10 then hides it, and three
		// more ticks leave 4, a loss of 6.
		game.tick(10, stalker);
		for (int y = 64; y < 70; y++) {
			game.world.setBlockState(new class_2338(0, y, 10), class_2680.STONE);
		}
		game.tick(3, stalker);
		assertEquals(4, stalker.getFocusTicks());
	}

	@Test
	void itLeavesOnlyByItsOwnRulesAndFloatsInWater() {
		Game game = new Game(1);
		// The stalker at 130 blocks is out of the only player's 128-block range and goes on the
		// first tick; the watcher at 60 blocks is still there after 1 + 60 + 4739 = 4800 ticks and
		// gone one tick later.
		StalkerEntity alone = game.stalker(0.5, 130.5);
		StalkerEntity watcher = game.stalker(60.5, 0.5);
		StalkerEntity swimmer = game.stalker(-60.5, 0.5);
		for (int y = 50; y < 64; y++) {
			game.world.setBlockState(new class_2338(-61, y, 0), class_2680.WATER);
		}
		// The swimmer sinks to y 52 in the water column at x -61, which fills y 50 to 63, and must
		// rise above 53 within 60 ticks.
		swimmer.setPos(-60.5, 52, 0.5);
		game.tick(1);
		assertTrue(alone.removed, "no player within 128 blocks");
		game.tick(60);
		assertTrue(swimmer.y > 53, "it rises in water");
		game.tick(4739);
		assertFalse(watcher.removed, "the host's despawning leaves it");
		game.tick(1);
		assertTrue(watcher.removed, "its lifetime is 4800 ticks");
	}
}
