/*
 * Drives a server and its client together through Game and checks what the client does about a
 * stalker: the sounds it logs and keeps looping, the darkness drawn into the frame, and the
 * animation stage of the client's copy of the entity. Sounds are counted by path in the client's
 * sound log, so only plays that passed the sound manager's file check count. Charge and vanish
 * tests start from Game.decided, so their tick counts run from the stalker's deciding tick.
 */
package fr.quaveto;

import static org.junit.jupiter.api.Assertions.*;

import fr.quaveto.entity.StalkerEntity;
import java.util.Arrays;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.AnimationController;

class ClientTest {
	@Test
	void aChargePlaysOneLoopThatStopsWithTheHitGlitch() {
		Game game = Game.decided(StalkerEntity.CHARGING);
		game.tick(1);
		assertEquals(1, game.client.method_1483().playing.size());
		assertEquals("stalker_charge_rush", game.client.method_1483().playing.get(0).sound.id().path());
		// Sixty more ticks cover the charge reaching the player, as StalkerTest also shows; by
		// then the loop has left the playing list.
		game.tick(60);
		assertEquals(0, game.client.method_1483().playing.size());
		assertNotEquals(0, game.played("stalker_hit_glitch"));
		assertEquals(0, game.played("stalker_disappear"));
	}

	@Test
	void aVanishPlaysTheDisappearSoundThenBreathingBehindThePlayer6TicksLater() {
		Game game = Game.decided(StalkerEntity.VANISHING);
		assertNotEquals(0, game.played("stalker_disappear"));
		game.tick(5);
		assertEquals(0, game.played("stalker_breathing"));
		// The sixth tick brings two sounds, breathing and whisper counted together in any mix, and
		// the last one logged lies at a smaller z than the player, who faces +z, so it sounds
		// behind them.
		game.tick(1);
		assertEquals(2, game.played("stalker_breathing") + game.played("stalker_whisper"));
		assertTrue(game.client.method_1483().log.get(game.client.method_1483().log.size() - 1).z() < game.player.z);
	}

	@Test
	void ambientPlaysAtNightAndTheCrosshairChoosesFocusOrDistantStatic() {
		Game night = new Game(1);
		// 14000 puts the world at night; Game starts every world at 1000, by day.
		night.world.timeOfDay = 14000;
		night.stalker(0.5, 40.5);
		night.tick(820);
		assertEquals(1, night.played("stalker_ambient"));
		assertNotEquals(0, night.played("stalker_distant_static"));
		assertEquals(0, night.played("stalker_focus_static"));
		// Pointing field_1765 at a class_3966 around the client's copy of the stalker, found by
		// id, makes the next tick play the focus static.
		night.client.field_1765 = new class_3966(night.client.field_1687.method_8469(night.stalker().id));
		night.tick(1);
		assertNotEquals(0, night.played("stalker_focus_static"));

		Game day = new Game(1);
		day.stalker(0.5, 40.5);
		day.tick(200);
		assertEquals(0, day.played("stalker_ambient"));
	}

	@Test
	void theOverlayGrowsNearAStalkerAndFlashesBlackOnAVanish() {
		Game none = new Game(1);
		none.tick(10);
		assertEquals(0, none.client.frame.darkness());
		Game near = new Game(1);
		near.stalker(0.5, 20.5);
		near.tick(2);
		// The level after two ticks is the baseline; after 30 more it must be over twice as high,
		// so the overlay ramps up rather than jumping.
		long early = near.client.frame.darkness();
		near.tick(30);
		assertTrue(near.client.frame.darkness() > 2 * early, "it grows over a few ticks");

		Game vanish = Game.decided(StalkerEntity.VANISHING);
		vanish.tick(4);
		assertTrue(Arrays.stream(vanish.client.frame.pixels).allMatch(pixel -> pixel == 0xFF000000));
		vanish.tick(1);
		assertTrue(vanish.client.frame.darkness() > 0 && vanish.client.frame.pixels[480] != 0xFF000000);
		// Three more ticks make eight after the deciding tick, when StalkerTest sees the stalker
		// removed; the other 13 let the overlay fade back to 0.
		vanish.tick(3 + 13);
		assertEquals(0, vanish.client.frame.darkness(), "faded once the stalker is gone");
	}

	@Test
	void theRenderedAnimationFollowsThePhase() {
		Game watching = new Game(1);
		watching.tick(1, watching.stalker(0.5, 30.5));
		assertEquals("animation.static_stalker.traque_stalking", stage(watching));
		Game charging = Game.decided(StalkerEntity.CHARGING);
		// The deciding tick already shows the transition stage; 20 ticks later it has moved on to
		// the running loop.
		assertEquals("animation.static_stalker.activation_detection_vers_poursuite", stage(charging));
		charging.tick(20);
		assertEquals("animation.static_stalker.poursuite_course", stage(charging));
	}

	/**
	 * Reads the first animation controller's current stage on the entity that the client's
	 * field_1687 holds under the server stalker's id, so it checks what the client renders.
	 */
	static String stage(Game game) {
		StalkerEntity mirror = (StalkerEntity) game.client.field_1687.method_8469(game.stalker().id);
		return ((AnimationController<?>) mirror.getAnimatableInstanceCache().controllers().get(0)).currentStage;
	}
}
