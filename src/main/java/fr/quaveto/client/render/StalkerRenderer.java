/*
 * Draws stalkers on the client with GeckoLib, pairing them with StalkerModel, setting the
 * inherited field_4673 to 0.65, scaling the model by 1.15 and adding an auto-glowing layer.
 */
package fr.quaveto.client.render;

import fr.quaveto.entity.StalkerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public final class StalkerRenderer extends GeoEntityRenderer<StalkerEntity> {
	public StalkerRenderer(class_5617.class_5618 context) {
		super(context, new StalkerModel());
		this.field_4673 = 0.65F;
		this.withScale(1.15F);
		this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
	}
}
