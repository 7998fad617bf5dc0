// Stand-in for GeckoLib's AnimationController: runs its handler and walks the stages of the animation it is on.
package software.bernie.geckolib.animation;

import java.util.Map;
import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
	private final AnimationStateHandler<T> handler;
	public RawAnimation current;
	public String currentStage;
	private int startTick;
	public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) { this.handler = handler; }

	// lengths: each animation of the file, in seconds; tick: the animatable's age.
	public void process(Map<String, Double> lengths, int tick) {
		AnimationState<T> state = new AnimationState<>();
		if (handler.handle(state) == PlayState.STOP || state.animation == null) {
			current = null;
			currentStage = null;
			return;
		}
		if (state.animation != current) {
			for (RawAnimation.Stage stage : state.animation.stages) {
				if (!lengths.containsKey(stage.name())) { throw new IllegalStateException("The animation file has no " + stage.name()); }
			}
			current = state.animation;
			startTick = tick;
		}
		int elapsed = tick - startTick;
		for (RawAnimation.Stage stage : current.stages) {
			currentStage = stage.name();
			int length = (int) Math.round(lengths.get(stage.name()) * 20.0D);
			if (stage.loop() || elapsed < length) { return; }
			elapsed -= length;
		}
	}

	public interface AnimationStateHandler<A extends GeoEntity> {
		PlayState handle(AnimationState<A> state);
	}
}
