// Stand-in for Minecraft's DataTracker and its Builder: the values a client mirror copies.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
	private final Map<class_2940<?>, Object> values;
	private class_2945(Map<class_2940<?>, Object> values) { this.values = values; }
	/**
	 * Ignores the owner and handler, where Minecraft numbers each key within its entity class.
	 */
	public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) { return new class_2940<>(); }

	public <T> T method_12789(class_2940<T> key) { return (T) values.get(key); }
	public <T> void method_12778(class_2940<T> key, T value) { values.put(key, value); }
	public void copyFrom(class_2945 other) { values.putAll(other.values); }

	public static class class_9222 {
		private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();

		public class_9222(class_1297 entity) {}

		public <T> class_9222 method_56912(class_2940<T> key, T value) {
			values.put(key, value);
			return this;
		}

		public class_2945 build() { return new class_2945(values); }
	}
}
