// Stand-in for Minecraft's Random: the same linear congruential generator as its checked random.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
	public class_5819(long seed) { super(seed); }
	public static class_5819 method_43049(long seed) { return new class_5819(seed); }
	public int method_43048(int bound) { return nextInt(bound); }
	public int method_43051(int min, int max) { return min + nextInt(max - min); }
	public boolean method_43056() { return nextBoolean(); }
	public float method_43057() { return nextFloat(); }
	public double method_43058() { return nextDouble(); }
}
