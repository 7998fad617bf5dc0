// Stand-in for Minecraft's EntityTrackingSoundInstance (with the members of its moving and abstract sound bases).
package net.minecraft;

public class class_1106 {
	public final class_3414 sound;
	public final float volume;
	public final float pitch;
	private final class_1297 entity;
	public double x;
	public double y;
	public double z;
	protected boolean field_5446;
	private boolean done;

	/**
	 * Category and seed are ignored here; Minecraft's sound instance keeps both.
	 */
	public class_1106(class_3414 sound, class_3419 category, float volume, float pitch, class_1297 entity, long seed) {
		this.sound = sound;
		this.volume = volume;
		this.pitch = pitch;
		this.entity = entity;
		this.x = entity.method_23317();
		this.y = entity.method_23318();
		this.z = entity.method_23321();
	}

	public void method_16896() {
		if (entity.removed) { method_24876(); } else {
			x = entity.method_23317();
			y = entity.method_23318();
			z = entity.method_23321();
		}
	}

	protected final void method_24876() { done = true; }
	public boolean isDone() { return done; }
}
