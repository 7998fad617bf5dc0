/*
 * A hostile creature that watches the nearest player and then either vanishes or charges. Phase,
 * ticks in phase, focus ticks and a hit flag live in synced tracked data, so the client animation
 * controller and the camera shake can read what the server decides. Each server tick advances the
 * phase counter, then runs OBSERVING (wander, stare, build focus, decide within 15 blocks) or
 * CHARGING (chase, strike within 2 blocks or give up after 60 seconds); VANISHING only waits 8
 * ticks before discarding. Having no player within 128 blocks, or observing for over 240 seconds,
 * discards it at once.
 */
package fr.quaveto.entity;

import fr.quaveto.sound.StalkerSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5766;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class StalkerEntity extends class_1588 implements GeoEntity {
	public static final int OBSERVING = 0;
	public static final int CHARGING = 1;
	public static final int VANISHING = 2;

	/**
	 * 4800 ticks, checked against lifetimeTicks only outside CHARGING, so a charge under way is
	 * never cut short by it.
	 */
	private static final int MAX_OBSERVATION_TICKS = 20 * 240;
	/**
	 * 1200 ticks, checked against phase ticks, which are reset to 0 on entering CHARGING.
	 */
	private static final int MAX_CHARGE_TICKS = 20 * 60;

	/**
	 * Kept in synced tracked data so the animation controller and CameraMixin see the server's
	 * phase.
	 */
	private static final class_2940<Integer> PHASE =
			class_2945.method_12791(StalkerEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> PHASE_TICKS =
			class_2945.method_12791(StalkerEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> FOCUS_TICKS =
			class_2945.method_12791(StalkerEntity.class, class_2943.field_13327);
	private static final class_2940<Boolean> VANISH_HIT =
			class_2945.method_12791(StalkerEntity.class, class_2943.field_13323);

	private static final RawAnimation STALKING = RawAnimation.begin()
			.thenLoop("animation.static_stalker.traque_stalking");
	private static final RawAnimation CHARGE = RawAnimation.begin()
			.thenPlay("animation.static_stalker.activation_detection_vers_poursuite")
			.thenLoop("animation.static_stalker.poursuite_course");

	private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Counts every server tick since creation and is never reset, unlike PHASE_TICKS.
	 */
	private int lifetimeTicks;
	/**
	 * Ticks left before the next wander target: first 20 to 99, later 60 to 159.
	 */
	private int wanderDelay;

	public StalkerEntity(class_1299<? extends StalkerEntity> entityType, class_1937 level) {
		super(entityType, level);
		this.field_6194 = 0;
		this.method_5971();
		this.wanderDelay = 20 + this.field_5974.method_43048(80);
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
				.method_26868(class_5134.field_23716, 50.0D)
				.method_26868(class_5134.field_23719, 0.34D)
				.method_26868(class_5134.field_23717, 96.0D)
				.method_26868(class_5134.field_23718, 1.0D)
				.method_26868(class_5134.field_23721, 6.0D);
	}

	@Override
	protected class_1408 method_5965(class_1937 level) {
		class_5766 navigation = new class_5766(this, level);
		navigation.method_6354(true);
		return navigation;
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		// New stalkers start observing with zeroed counters and no hit recorded.
		builder.method_56912(PHASE, OBSERVING);
		builder.method_56912(PHASE_TICKS, 0);
		builder.method_56912(FOCUS_TICKS, 0);
		builder.method_56912(VANISH_HIT, false);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.method_37908().field_9236) {
			return;
		}
		// In water it keeps its air topped up and, when the fluid height is above 0.5, gets pushed
		// up by 0.025 each tick.
		if (this.method_5799()) {
			this.method_5855(this.method_5748());
			if (this.method_5861(class_3486.field_15517) > 0.5D) {
				this.method_45319(new class_243(0.0D, 0.025D, 0.0D));
			}
		}

		this.lifetimeTicks++;
		int phase = this.getPhase();
		// Incremented before the phase branch, so a VANISHING stalker reaches 8 and is discarded
		// on the eighth tick after beginVanish reset it.
		this.setPhaseTicks(this.getPhaseTicks() + 1);

		if (phase == VANISHING) {
			if (this.getPhaseTicks() >= 8) {
				this.method_31472();
			}
			return;
		}

		class_1657 player = this.findNearestPlayer();
		// Losing every player discards it in OBSERVING or CHARGING, while the lifetime cap spares
		// CHARGING.
		if (player == null || (phase != CHARGING && this.lifetimeTicks > MAX_OBSERVATION_TICKS)) {
			this.method_31472();
			return;
		}

		if (phase == OBSERVING) {
			this.tickObservation(player);
		} else if (phase == CHARGING) {
			this.tickCharge(player);
		}
	}

	private void tickObservation(class_1657 player) {
		this.method_5951(player, 30.0F, 30.0F);
		this.method_5728(false);
		this.tickWander();
		// Focus climbs by 1 while the player has line of sight and looks straight at it, capped at
		// 80, and drains by 2 otherwise, so a full 80 takes 80 ticks to build and 40 to lose.
		if (player.method_6057(this) && this.playerIsLookingAt(player)) {
			this.setFocusTicks(Math.min(this.getFocusTicks() + 1, 80));
		} else {
			this.setFocusTicks(Math.max(this.getFocusTicks() - 2, 0));
		}

		// Decides on the first tick the player is within 15 blocks: 60% chance to vanish without a
		// hit, 40% to charge with counters reset and the player as target.
		if (this.method_5739(player) < 15.0F) {
			if (this.field_5974.method_43057() < 0.6F) {
				this.beginVanish(false, player);
			} else {
				this.setPhase(CHARGING);
				this.setPhaseTicks(0);
				this.setFocusTicks(0);
				this.method_5980(player);
			}
		}
	}

	private void tickWander() {
		// The countdown runs only on ticks when navigation reports method_6357 true, so a walk in
		// progress pauses it.
		if (!this.method_5942().method_6357()) {
			return;
		}

		this.wanderDelay--;
		if (this.wanderDelay > 0) {
			return;
		}
		this.wanderDelay = 60 + this.field_5974.method_43048(100);

		// A random horizontal direction, 2 to 6 blocks out at the current height, walked at speed
		// 0.32.
		double angle = this.field_5974.method_43058() * Math.PI * 2.0D;
		double distance = 2.0D + this.field_5974.method_43058() * 4.0D;
		this.method_5942().method_6337(this.method_23317() + Math.cos(angle) * distance, this.method_23318(),
				this.method_23321() + Math.sin(angle) * distance, 0.32D);
	}

	private void tickCharge(class_1657 player) {
		this.method_5980(player);
		// Chases 1.45 times faster in water than on land.
		this.method_5942().method_6335(player, this.method_5799() ? 1.45D : 1.0D);
		this.method_5728(true);

		// Strikes only its current target, which need not be the nearest player, and only once
		// within 2 blocks.
		if (this.method_5968() instanceof class_1657 chargedPlayer && this.method_5739(chargedPlayer) <= 2.0F) {
			this.beginVanish(true, chargedPlayer);
		} else if (this.getPhaseTicks() > MAX_CHARGE_TICKS) {
			this.beginVanish(false, player);
		}
	}

	private void beginVanish(boolean hit, class_1657 player) {
		this.setPhase(VANISHING);
		this.setPhaseTicks(0);
		this.field_6011.method_12778(VANISH_HIT, hit);
		// Clearing the target and stopping navigation and sprint leaves it standing still through
		// the vanish ticks.
		this.method_5980(null);
		this.method_5942().method_6340();
		this.method_5728(false);

		if (hit) {
			// A hit deals 8 damage credited to this mob, then applies five effects: three for 100
			// ticks, one of them at amplifier 1, and two for 6000 ticks, before the scream plays
			// at the player with pitch 0.92 to 1.08.
			player.method_5643(this.method_48923().method_48812(this), 8.0F);
			player.method_6092(new class_1293(class_1294.field_5919, 100, 0));
			player.method_6092(new class_1293(class_1294.field_5909, 100, 1));
			player.method_6092(new class_1293(class_1294.field_38092, 100, 0));
			player.method_6092(new class_1293(class_1294.field_16595, 6000, 0));
			player.method_6092(new class_1293(class_1294.field_5908, 6000, 0));
			this.method_37908().method_8396(null, player.method_24515(), StalkerSounds.SCREAMER,
					class_3419.field_15251, 0.9F, 0.92F + this.field_5974.method_43057() * 0.16F);
		}
	}

	private class_1657 findNearestPlayer() {
		return this.method_37908().method_18460(this, 128.0D);
	}

	// True when the player's view direction points almost straight at this entity's eyes
	private boolean playerIsLookingAt(class_1657 player) {
		// Dot product of the player's look vector with the unit vector from the player's eyes to
		// this entity's eyes; above 0.992 means within about 7.25 degrees.
		class_243 toEntity = this.method_33571().method_1020(player.method_33571()).method_1029();
		return player.method_5720().method_1026(toEntity) > 0.992D;
	}

	/**
	 * These read tracked data, so they return the server's values on the client too.
	 */
	public int getPhase() {
		return this.field_6011.method_12789(PHASE);
	}

	public int getPhaseTicks() {
		return this.field_6011.method_12789(PHASE_TICKS);
	}

	public int getFocusTicks() {
		return this.field_6011.method_12789(FOCUS_TICKS);
	}

	public boolean didHitOnVanish() {
		return this.field_6011.method_12789(VANISH_HIT);
	}

	private void setPhase(int phase) {
		this.field_6011.method_12778(PHASE, phase);
	}

	private void setPhaseTicks(int ticks) {
		this.field_6011.method_12778(PHASE_TICKS, ticks);
	}

	private void setFocusTicks(int ticks) {
		this.field_6011.method_12778(FOCUS_TICKS, ticks);
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean method_5947() {
		return true;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A transition length of 0 swaps clips at once; CHARGE plays the activation clip once and
		// then loops the run, while every other phase, VANISHING included, loops STALKING.
		controllers.add(new AnimationController<>(this, "stalker", 0, state -> {
			if (this.getPhase() == CHARGING) {
				state.setAnimation(CHARGE);
			} else {
				state.setAnimation(STALKING);
			}
			return PlayState.CONTINUE;
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.animationCache;
	}
}
