// Stand-in for Minecraft's EntityType, its Builder and its EntityFactory.
package net.minecraft;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1538> field_6112 =
			class_1300.<class_1538>method_5903(class_1538::new, class_1311.MISC).method_5905("minecraft:lightning_bolt");
	public static final class_1299<class_1657> PLAYER =
			class_1300.<class_1657>method_5903(class_1657::new, class_1311.MISC).method_17687(0.6F, 1.8F).method_5905("minecraft:player");
	public final String id;
	public final class_1311 group;
	public final float width;
	public final float height;
	public final int trackingRange;
	private final class_4049<T> factory;

	private class_1299(String id, class_1300<T> builder) {
		this.id = id;
		this.group = builder.group;
		this.width = builder.width;
		this.height = builder.height;
		this.trackingRange = builder.trackingRange;
		this.factory = builder.factory;
	}

	public T method_5883(class_1937 world) { return factory.create(this, world); }

	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private final class_1311 group;
		private float width = 0.6F;
		private float height = 1.8F;
		private int trackingRange = 5;

		private class_1300(class_4049<T> factory, class_1311 group) {
			this.factory = factory;
			this.group = group;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); }

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public class_1300<T> method_27299(int range) {
			this.trackingRange = range;
			return this;
		}

		public class_1299<T> method_5905(String id) { return new class_1299<>(id, this); }
	}
}
