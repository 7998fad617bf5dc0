// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
	/**
	 * A name string here; Minecraft holds a registry entry.
	 */
	public final String effect;
	public int duration;
	public final int amplifier;

	public class_1293(String effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}
}
