// Stand-in for GeckoLib's AnimationState: what a controller's handler asks for.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationState<T extends GeoEntity> {
	RawAnimation animation;
	public void setAnimation(RawAnimation animation) { this.animation = animation; }
}
