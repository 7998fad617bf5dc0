// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws the texture's _glowmask twin.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AutoGlowingGeoLayer<T extends class_1297 & GeoEntity> {
	private final GeoEntityRenderer<T> renderer;
	public AutoGlowingGeoLayer(GeoEntityRenderer<T> renderer) { this.renderer = renderer; }

	public void render(T entity) {
		class_2960 texture = renderer.model.getTextureResource(entity);
		class_2960.method_60655(texture.namespace(), texture.path().replace(".png", "_glowmask.png")).read();
	}
}
