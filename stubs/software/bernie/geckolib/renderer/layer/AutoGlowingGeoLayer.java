// Stand-in for GeckoLib's AutoGlowingGeoLayer: loads the texture's _glowmask twin once.
package software.bernie.geckolib.renderer.layer;

import java.util.*;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AutoGlowingGeoLayer<T extends class_1297 & GeoEntity> {
	private final GeoEntityRenderer<T> renderer;
	private final Map<class_2960, byte[]> glowmasks = new HashMap<>();
	public AutoGlowingGeoLayer(GeoEntityRenderer<T> renderer) { this.renderer = renderer; }

	/**
	 * Only reads the glowmask file and draws nothing, unlike GeckoLib's layer.
	 */
	public void render(T entity) {
		glowmasks.computeIfAbsent(renderer.model.getTextureResource(entity),
				texture -> class_2960.method_60655(texture.namespace(), texture.path().replace(".png", "_glowmask.png")).read());
	}
}
