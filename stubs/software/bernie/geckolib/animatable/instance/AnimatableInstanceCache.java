// Stand-in for GeckoLib's AnimatableInstanceCache: registers the animatable's controllers once.
package software.bernie.geckolib.animatable.instance;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableInstanceCache {
	private final GeoEntity animatable;
	private List<AnimationController<?>> controllers;
	public AnimatableInstanceCache(GeoEntity animatable) { this.animatable = animatable; }

	/**
	 * GeckoLib keeps controllers in an AnimatableManager per id, not here.
	 */
	public List<AnimationController<?>> controllers() {
		if (controllers == null) {
			controllers = new ArrayList<>();
			animatable.registerControllers(new AnimatableManager.ControllerRegistrar(controllers));
		}
		return controllers;
	}
}
