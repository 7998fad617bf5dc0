// Stand-in for Minecraft's Camera: placed at the focused entity's eyes with its yaw and pitch.
package net.minecraft;

public class class_4184 {
	public class_243 pos = class_243.ZERO;
	private float yaw;
	private float pitch;

	public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
		pos = focusedEntity.method_33571();
		method_19325(focusedEntity.yaw, focusedEntity.pitch);
	}

	protected void method_19325(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public float method_19330() { return yaw; }
	public float method_19329() { return pitch; }
}
