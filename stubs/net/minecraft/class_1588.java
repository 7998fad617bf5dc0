// Stand-in for Minecraft's HostileEntity.
package net.minecraft;

public class class_1588 extends class_1308 {
	public class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }

	/**
	 * Minecraft's hostile builder also adds armor and attack knockback; this one doesn't.
	 */
	public static class_5132.class_5133 method_26918() {
		return new class_5132.class_5133()
				.method_26868(class_5134.field_23716, 20.0D)
				.method_26868(class_5134.field_23718, 0.0D)
				.method_26868(class_5134.field_23719, 0.7D)
				.method_26868(class_5134.field_23717, 16.0D)
				.method_26868(class_5134.field_23721, 2.0D);
	}
}
