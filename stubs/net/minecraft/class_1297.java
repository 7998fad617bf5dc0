// Stand-in for Minecraft's Entity: position, rotation, velocity, tracked data and the world it is in.
package net.minecraft;

public class class_1297 {
	private static int nextId;
	public final class_1299<?> type;
	protected final class_1937 world;
	public int id = ++nextId;
	public double x, y, z;
	public float yaw, pitch;
	public class_243 velocity = class_243.ZERO;
	public class_1297 vehicle;
	public boolean sprinting;
	public boolean removed;
	public int air = 300;
	public int field_6012;
	public final class_5819 field_5974;
	public final class_2945 field_6011;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		// Seeded from the world's random here, so a game seed replays, while Minecraft gives each
		// entity a fresh random.
		this.field_5974 = new class_5819(world.field_9229.nextLong());
		class_2945.class_9222 builder = new class_2945.class_9222(this);
		method_5693(builder);
		this.field_6011 = builder.build();
	}

	protected void method_5693(class_2945.class_9222 builder) {}
	/**
	 * Only the age advances here; Minecraft's entity tick also handles fluids, fire and portals.
	 */
	public void method_5773() { field_6012++; }
	public int method_5628() { return id; }
	public class_1937 method_37908() { return world; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public class_243 method_19538() { return new class_243(x, y, z); }
	public float eyeHeight() { return type.height * 0.85F; }
	public class_243 method_33571() { return new class_243(x, y + eyeHeight(), z); }
	public class_2338 method_24515() { return class_2338.of(x, y, z); }

	public class_238 method_5829() {
		double half = type.width / 2.0D;
		return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		setPos(x, y, z);
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public void method_24203(double x, double y, double z) { setPos(x, y, z); }

	public class_243 method_5720() {
		double pitchRad = pitch * Math.PI / 180.0D;
		double yawRad = -yaw * Math.PI / 180.0D;
		return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	// Turns toward the other entity's eyes by at most the given angles.
	public void lookAt(class_1297 other, float maxYawChange, float maxPitchChange) {
		class_243 to = other.method_33571().method_1020(method_33571());
		pitch = turn(pitch, (float) -Math.toDegrees(Math.atan2(to.field_1351, Math.hypot(to.field_1352, to.field_1350))), maxPitchChange);
		yaw = turn(yaw, (float) Math.toDegrees(Math.atan2(to.field_1350, to.field_1352)) - 90.0F, maxYawChange);
	}

	private static float turn(float from, float to, float max) {
		float change = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
		return from + Math.max(-max, Math.min(max, change));
	}

	public double method_5858(class_1297 other) { return other.method_19538().method_1020(method_19538()).method_1027(); }
	public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }
	public boolean method_5805() { return !removed; }
	/**
	 * Only the flag is set here; Minecraft also records a removal reason and tells the world to
	 * drop the entity.
	 */
	public void method_31472() { removed = true; }
	public boolean method_7325() { return false; }
	public boolean method_5765() { return vehicle != null; }
	public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
	public int method_5748() { return 300; }
	public void method_5855(int air) { this.air = air; }

	// Depth of the fluid above the entity's feet, counted through the water blocks of its column.
	public double method_5861(String fluid) {
		double height = 0.0D;
		class_2338 pos = method_24515();
		// Only water is measured, and any other fluid gives 0, while Minecraft reads lava heights
		// too, from values cached during the tick.
		while (fluid.equals(class_3486.field_15517) && world.method_8316(pos).water()) {
			height = pos.y() + 1 - y;
			pos = new class_2338(pos.x(), pos.y() + 1, pos.z());
		}
		return height;
	}

	public boolean method_5799() { return method_5861(class_3486.field_15517) > 0.0D; }
	public void method_45319(class_243 velocity) { this.velocity = this.velocity.add(velocity.field_1352, velocity.field_1351, velocity.field_1350); }
	public boolean method_5643(class_1282 source, float amount) { return false; }
	public class_8109 method_48923() { return new class_8109(); }
	public class_5819 method_59922() { return field_5974; }
}
