// Stand-in for GeckoLib's GeoEntityRenderer: loads the model's resources and runs the entity's controllers.
package software.bernie.geckolib.renderer;

import java.util.*;
import net.minecraft.*;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GeoEntityRenderer<T extends class_1297 & GeoEntity> extends class_897<T> {
	public final GeoModel<T> model;
	public final List<AutoGlowingGeoLayer<T>> layers = new ArrayList<>();
	public float scale = 1.0F;
	private final Map<class_2960, Map<String, Double>> loaded = new HashMap<>();

	public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoEntityRenderer<T> withScale(float scale) {
		this.scale = scale;
		return this;
	}

	public GeoEntityRenderer<T> addRenderLayer(AutoGlowingGeoLayer<T> layer) {
		layers.add(layer);
		return this;
	}

	/**
	 * Draws nothing, unlike GeckoLib's renderer: it only loads the resources and advances each
	 * controller by the entity's age in ticks.
	 */
	public void render(T entity) {
		Map<String, Double> lengths = loaded.computeIfAbsent(model.getAnimationResource(entity), file -> load(entity, file));
		entity.getAnimatableInstanceCache().controllers().forEach(controller -> controller.process(lengths, entity.field_6012));
		layers.forEach(layer -> layer.render(entity));
	}

	// Loads the geo model, the texture and the animation lengths (in seconds) once; a missing one fails.
	private Map<String, Double> load(T entity, class_2960 file) {
		model.getModelResource(entity).json().getAsJsonArray("minecraft:geometry").get(0);
		model.getTextureResource(entity).read();
		Map<String, Double> lengths = new HashMap<>();
		file.json().getAsJsonObject("animations").entrySet()
				.forEach(animation -> lengths.put(animation.getKey(), animation.getValue().getAsJsonObject().get("animation_length").getAsDouble()));
		return lengths;
	}
}
