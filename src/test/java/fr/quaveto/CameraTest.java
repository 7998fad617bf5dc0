/*
 * Checks that the camera's method_19330 and method_19329 angles equal the player's yaw and pitch
 * beside a merely watched stalker, and that both differ one tick after a stalker starts charging.
 */
package fr.quaveto;

import static org.junit.jupiter.api.Assertions.*;

import fr.quaveto.entity.StalkerEntity;
import org.junit.jupiter.api.Test;

class CameraTest {
	@Test
	void theCameraShakesOnlyNearAChargingStalker() {
		Game watching = new Game(1);
		watching.tick(2, watching.stalker(0.5, 20.5));
		assertEquals(watching.player.yaw, watching.client.camera.method_19330());
		assertEquals(watching.player.pitch, watching.client.camera.method_19329());

		Game charging = Game.decided(StalkerEntity.CHARGING);
		charging.tick(1);
		assertNotEquals(charging.player.yaw, charging.client.camera.method_19330());
		assertNotEquals(charging.player.pitch, charging.client.camera.method_19329());
	}
}
