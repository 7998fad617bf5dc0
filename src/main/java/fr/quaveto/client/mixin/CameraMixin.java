/*
 * Adds a camera shake on the client while a charging stalker is near the entity the camera
 * follows. After the camera setup method finishes, it finds the closest living stalker in CHARGING
 * phase inside the entity's box grown by 32 blocks. It then scales a shake strength by that
 * stalker's distance and adds sine and cosine offsets, driven by the entity's tick count plus the
 * partial tick, to the camera's yaw and pitch.
 */
package fr.quaveto.client.mixin;

import fr.quaveto.entity.StalkerEntity;

import java.util.Comparator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
	@Shadow
	protected abstract void method_19325(float yRot, float xRot);

	/**
	 * Injected at TAIL so the angles read below are the ones method_19321 has already settled on, and the
	 * shake is added on top of them.
	 */
	@Inject(method = "method_19321", at = @At("TAIL"))
	private void quaveto$shakeNearChargingStalker(class_1922 level, class_1297 entity, boolean detached,
			boolean mirrored, float partialTick, CallbackInfo callbackInfo) {
		StalkerEntity stalker = entity.method_37908().method_8390(StalkerEntity.class,
				entity.method_5829().method_1014(32.0D),
				candidate -> candidate.method_5805() && candidate.getPhase() == StalkerEntity.CHARGING)
				.stream()
				.min(Comparator.comparingDouble(entity::method_5858))
				.orElse(null);
		if (stalker == null) {
			return;
		}

		// Shake grows stronger the closer the charging stalker is
		float proximity = 1.0F - (float) Math.min(1.0D, entity.method_5739(stalker) / 32.0D);
		// Strength runs from 0.03 at 32 blocks or more to 0.35 at zero distance; at 16 blocks
		// proximity is 0.5 and strength is 0.19.
		float strength = 0.03F + proximity * 0.32F;
		float time = entity.field_6012 + partialTick;
		// Yaw and pitch use different frequencies so they drift out of step, and pitch gets only
		// 70% of the amplitude.
		float yawShake = (float) Math.sin(time * 2.1F) * strength;
		float pitchShake = (float) Math.cos(time * 2.8F) * strength * 0.7F;
		// The mixin is merged into the camera class, so casting through Object reaches the
		// camera's own angle getters.
		class_4184 camera = (class_4184) (Object) this;
		this.method_19325(camera.method_19330() + yawShake, camera.method_19329() + pitchShake);
	}
}
