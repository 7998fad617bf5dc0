// Stand-in for Minecraft's client: a world that mirrors the server's, its sounds, camera, entity renderers and HUD.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
	private static class_310 instance;
	public class_1937 field_1687;
	public class_1657 field_1724;
	public class_239 field_1765;
	public final class_4184 camera = new class_4184();
	public class_332 frame;
	private final class_1657 serverPlayer;
	private final class_1144 soundManager = new class_1144();
	private final class_1041 window = new class_1041(480, 270);
	private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

	public class_310(class_1657 serverPlayer) {
		this.serverPlayer = serverPlayer;
		instance = this;
	}

	public static class_310 method_1551() { return instance; }
	public class_1144 method_1483() { return soundManager; }
	public class_1041 method_22683() { return window; }

	public void tick() {
		mirror();
		if (field_1687 != null) { field_1687.tickEntities(); }
		soundManager.tick();
		ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
	}

	// Copies the server player's world into the client world: time, and each entity by id.
	private void mirror() {
		class_1937 server = serverPlayer.method_37908();
		if (field_1687 == null || field_1687.method_27983() != server.method_27983()) { field_1687 = new class_1937(server.method_27983(), true, server.seed + 1); }
		class_1937 world = field_1687;
		world.time = server.time;
		world.timeOfDay = server.timeOfDay;
		world.difficulty = server.difficulty;
		world.entities.values().removeIf(entity -> entity.removed = !server.entities.containsKey(entity.id));
		for (class_1297 from : server.entities.values()) {
			class_1297 to = world.entities.computeIfAbsent(from.id, id -> {
				class_1297 created = from.type.method_5883(world);
				created.id = id;
				return created;
			});
			to.method_5808(from.x, from.y, from.z, from.yaw, from.pitch);
			to.field_6012 = from.field_6012;
			to.field_6011.copyFrom(from.field_6011);
		}
		field_1724 = (class_1657) world.method_8469(serverPlayer.id);
	}

	public void render() {
		frame = new class_332(window.method_4486(), window.method_4502());
		if (field_1724 != null) {
			// Always first person with a tick delta of 0, unlike Minecraft, which passes the
			// chosen perspective and partial tick.
			camera.method_19321(field_1687, field_1724, false, false, 0.0F);
			for (class_1297 entity : field_1687.entities.values()) {
				class_5617<class_1297> factory = (class_5617<class_1297>) EntityRendererRegistry.FACTORIES.get(entity.type);
				if (factory != null) {
					((class_897<class_1297>) renderers.computeIfAbsent(entity.type, type -> factory.create(new class_5617.class_5618())))
							.render(entity);
				}
			}
		}
		// The HUD also always gets a tick delta of 0 instead of Minecraft's partial tick.
		HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(frame, 0.0F));
	}
}
