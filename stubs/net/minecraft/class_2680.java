// Stand-in for Minecraft's BlockState: the three blocks of the flat world.
package net.minecraft;

public final class class_2680 {
	public static final class_2680 AIR = new class_2680(false, false);
	public static final class_2680 STONE = new class_2680(true, false);
	public static final class_2680 WATER = new class_2680(false, true);
	private final boolean solid;
	final class_3610 fluid;

	private class_2680(boolean solid, boolean water) {
		this.solid = solid;
		this.fluid = new class_3610(water);
	}

	public boolean method_51366() { return solid; }
	/**
	 * Ignores both arguments, which Minecraft passes on to the block's own shape lookup.
	 */
	public class_265 method_26220(class_1922 world, class_2338 pos) { return new class_265(!solid); }
}
