// Stand-in for Minecraft's AmphibiousSwimNavigation: the same walking, for mobs that also swim.
package net.minecraft;

public class class_5766 extends class_1408 {
	public class_5766(class_1308 mob, class_1937 world) { super(mob, world); }
}
