/*
 * After Game's one-time launch, looks up the stalker type and its spawn egg by id in the
 * registries, then checks the egg's type, colors and creative tab, nine sound events, the
 * stalker's starting health and speed attribute, and the client hooks.
 */
package fr.quaveto;

import static org.junit.jupiter.api.Assertions.*;

import fr.quaveto.entity.StalkerEntity;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class RegistrationTest {
	@Test
	void launchRegistersTheStalkerItsEggSoundsAndClientHooks() {
		Game game = new Game(1);
		class_1299<?> type = class_7923.field_41177.entries.get(class_2960.method_60655("quaveto", "stalker"));
		class_1826 egg = (class_1826) class_7923.field_41178.entries.get(class_2960.method_60655("quaveto", "stalker_spawn_egg"));
		assertSame(QuaveToMod.STALKER, type);
		assertSame(type, egg.type);
		assertEquals(List.of(0x11151A, 0x8FE8F0), List.of(egg.primaryColor, egg.secondaryColor));
		assertTrue(ItemGroupEvents.entries(class_7706.field_40205).contains(egg));
		for (String sound : List.of("ambient", "distant_static", "focus_static", "disappear", "whisper", "breathing",
				"charge_rush", "hit_glitch", "screamer")) {
			assertTrue(class_7923.field_41172.entries.containsKey(QuaveToMod.id("stalker_" + sound)), sound);
		}

		StalkerEntity stalker = QuaveToMod.STALKER.method_5883(game.world);
		assertEquals(50.0F, stalker.health);
		assertEquals(0.34, stalker.attribute(class_5134.field_23719));
		// A type built with nothing registered for it must throw on method_5883, which shows that
		// the stalker's 50 health and 0.34 value come from what the mod registered.
		class_1299<class_1588> bare = class_1299.class_1300.<class_1588>method_5903(class_1588::new, class_1311.field_6302).method_5905("bare");
		assertThrows(IllegalStateException.class, () -> bare.method_5883(game.world));

		assertTrue(EntityRendererRegistry.FACTORIES.containsKey(type));
		// Exactly one listener each, because Loader.launch runs the entrypoints only once per JVM,
		// however many Games are built.
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
		assertEquals(1, HudRenderCallback.EVENT.listeners.size());
	}
}
