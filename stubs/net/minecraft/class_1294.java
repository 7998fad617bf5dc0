// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public final class class_1294 {
	/**
	 * Plain names here; Minecraft's constants are registry entries.
	 */
	public static final String field_5919 = "blindness";
	public static final String field_5909 = "slowness";
	public static final String field_38092 = "darkness";
	public static final String field_16595 = "bad_omen";
	public static final String field_5908 = "unluck";
}
