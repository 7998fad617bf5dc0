// Stand-in for Minecraft's PlayerEntity; on the client it is the mirror of the server player.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1657 extends class_1309 {
	static {
		FabricDefaultAttributeRegistry.register(class_1299.PLAYER, new class_5132.class_5133()
				.method_26868(class_5134.field_23716, 20.0D)
				.method_26868(class_5134.field_23719, 0.1D)
				.method_26868(class_5134.field_23721, 1.0D));
	}

	public boolean spectator;
	public class_1657(class_1299<? extends class_1657> type, class_1937 world) { super(type, world); }
	public float eyeHeight() { return 1.62F; }
	public boolean method_7325() { return spectator; }
}
