// Stand-in for Minecraft's LivingEntity: attributes, health, effects, line of sight and falling or floating.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
	public final Map<String, Double> attributes;
	public final Map<String, class_1293> effects = new LinkedHashMap<>();
	public float health;
	public boolean sleeping;

	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
		class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
		if (defaults == null) { throw new IllegalStateException("No default attributes for " + type.id); }
		this.attributes = defaults.values();
		this.health = (float) attribute(class_5134.field_23716);
	}

	public double attribute(String name) { return attributes.getOrDefault(name, 0.0D); }
	public boolean method_5805() { return super.method_5805() && health > 0.0F; }

	public boolean method_5643(class_1282 source, float amount) {
		if (!method_5805()) { return false; }
		// Takes the full amount off health, without the armour, invulnerability ticks, events or
		// death handling of Minecraft's LivingEntity.
		health = Math.max(0.0F, health - amount);
		return true;
	}

	public boolean method_6092(class_1293 effect) {
		// Replaces any effect of the same kind, where Minecraft first checks that the entity can
		// have it and merges it with the one already there.
		effects.put(effect.effect, effect);
		return true;
	}

	public boolean method_6113() { return sleeping; }

	public boolean method_6057(class_1297 other) {
		if (other.world != world || method_5858(other) > 128.0D * 128.0D) { return false; }
		class_243 from = method_33571();
		class_243 step = other.method_33571().method_1020(from);
		int steps = (int) Math.ceil(Math.sqrt(step.method_1027()) * 4.0D);
		for (int i = 1; i < steps; i++) {
			class_243 at = from.add(step.field_1352 * i / steps, step.field_1351 * i / steps, step.field_1350 * i / steps);
			if (world.method_8320(class_2338.of(at.field_1352, at.field_1351, at.field_1350)).method_51366()) { return false; }
		}
		return true;
	}

	public void method_5773() {
		super.method_5773();
		if (world.field_9236) { return; }
		effects.values().removeIf(effect -> --effect.duration <= 0);
		if (health <= 0.0F && !(this instanceof class_1657)) { method_31472(); }
		travel();
	}

	// Gravity, or the slower sinking of water, then landing on the solid block below.
	private void travel() {
		boolean wet = method_5799();
		velocity = velocity.add(0.0D, wet ? -0.02D : -0.08D, 0.0D);
		double newY = y + velocity.field_1351;
		if (world.method_8320(class_2338.of(x + velocity.field_1352, newY, z + velocity.field_1350)).method_51366()) {
			newY = Math.floor(newY) + 1.0D;
			velocity = new class_243(velocity.field_1352, 0.0D, velocity.field_1350);
		}
		setPos(x + velocity.field_1352, newY, z + velocity.field_1350);
		double drag = wet ? 0.8D : 0.6D;
		velocity = new class_243(velocity.field_1352 * drag, velocity.field_1351 * (wet ? 0.8D : 0.98D), velocity.field_1350 * drag);
	}
}
