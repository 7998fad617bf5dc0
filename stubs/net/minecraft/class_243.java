// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public class class_243 {
	public static final class_243 ZERO = new class_243(0.0D, 0.0D, 0.0D);
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public class_243 add(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
	public class_243 method_1020(class_243 other) { return add(-other.field_1352, -other.field_1351, -other.field_1350); }
	public class_243 method_1021(double factor) { return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor); }
	public double method_1026(class_243 other) { return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350; }
	public double method_1027() { return method_1026(this); }

	public class_243 method_1029() {
		double length = Math.sqrt(method_1027());
		return length < 1.0E-4D ? ZERO : method_1021(1.0D / length);
	}
}
