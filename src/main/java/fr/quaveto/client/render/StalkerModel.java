/*
 * Points GeckoLib at the stalker's geometry, texture and animation files, all built with
 * QuaveToMod.id and identical for every stalker. The animation file must contain the clip names
 * StalkerEntity requests.
 */
package fr.quaveto.client.render;

import fr.quaveto.QuaveToMod;
import fr.quaveto.entity.StalkerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public final class StalkerModel extends GeoModel<StalkerEntity> {
	@Override
	public class_2960 getModelResource(StalkerEntity entity) {
		return QuaveToMod.id("geo/static_stalker.geo.json");
	}

	@Override
	public class_2960 getTextureResource(StalkerEntity entity) {
		return QuaveToMod.id("textures/entity/corps_texture.png");
	}

	@Override
	public class_2960 getAnimationResource(StalkerEntity entity) {
		return QuaveToMod.id("animations/static_stalker.animation.json");
	}
}
