// Stand-in for Minecraft's MobEntity: navigation, target, looking, persistence and despawning.
package net.minecraft;

public class class_1308 extends class_1309 {
	protected int field_6194;
	private final class_1408 navigation;
	private class_1309 target;
	private boolean persistent;

	public class_1308(class_1299<?> type, class_1937 world) {
		super(type, world);
		this.navigation = method_5965(world);
	}

	protected class_1408 method_5965(class_1937 world) { return new class_1408(this, world); }
	public class_1408 method_5942() { return navigation; }
	public boolean method_5947() { return persistent; }
	public void method_5971() { persistent = true; }
	public boolean method_5974(double distanceSquared) { return true; }
	public class_1309 method_5968() { return target; }
	public void method_5980(class_1309 target) { this.target = target; }

	public void method_5951(class_1297 other, float maxYawChange, float maxPitchChange) { lookAt(other, maxYawChange, maxPitchChange); }

	// True when the mob's box holds no solid block and no fluid.
	public boolean method_5957(class_1937 world) {
		// Solid blocks count against spawning here and other entities do not, whereas Minecraft's
		// MobEntity checks the box only for fluid and for overlapping entities.
		class_238 box = method_5829();
		for (int bx = (int) Math.floor(box.minX()); bx < box.maxX(); bx++) {
			for (int by = (int) Math.floor(box.minY()); by < box.maxY(); by++) {
				for (int bz = (int) Math.floor(box.minZ()); bz < box.maxZ(); bz++) {
					class_2680 state = world.method_8320(new class_2338(bx, by, bz));
					if (state.method_51366() || !state.fluid.method_15769()) { return false; }
				}
			}
		}
		return true;
	}

	public void method_5773() {
		if (!world.field_9236) {
			// Hostile mobs leave in peaceful; others that may despawn leave beyond 128 blocks, or now and then beyond 32.
			class_1657 player = world.method_18460(this, -1.0D);
			double distance = player == null ? 0.0D : method_5858(player);
			if (this instanceof class_1588 && world.method_8407() == class_1267.field_5801
					|| !method_5947() && player != null && method_5974(distance) && (distance > 128.0D * 128.0D
					|| field_6012 > 600 && distance > 32.0D * 32.0D && field_5974.nextInt(800) == 0)) {
				method_31472();
				return;
			}
			navigation.tick();
		}
		super.method_5773();
	}
}
