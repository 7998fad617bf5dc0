/*
 * Drives the client-side feedback for stalkers: it registers the stalker renderer, an end-of-tick
 * handler and a HUD callback that share the static state below. Each tick the handler finds the
 * nearest living stalker within 160 blocks, keeps one looping charge sound per charging stalker,
 * eases interferenceStrength toward a target set by distance, phase and crosshair focus, and fires
 * timed static, ambient, vanish and breathing sounds. The HUD callback turns interferenceStrength
 * and flashTicks into a tint, specks, scanlines, colored bands and tear lines. When there is no
 * world or player, all of this state is reset.
 */
package fr.quaveto.client;

import fr.quaveto.QuaveToMod;
import fr.quaveto.client.render.StalkerRenderer;
import fr.quaveto.entity.StalkerEntity;
import fr.quaveto.sound.StalkerSounds;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public final class QuaveToClient implements ClientModInitializer {
    private static final int FLASH_DURATION_TICKS = 5;
    /**
     * One loop per charging stalker, keyed by entity id; updateChargeSounds adds and removes
     * entries, stopChargeSounds empties it.
     */
    private static final Map<Integer, StalkerChargeLoopSound> chargeSounds = new HashMap<>();
    private static int flashTicks;
    private static int breathingDelay;
    /**
     * Phase of the tracked stalker on the previous tick, used to spot the tick it enters
     * VANISHING.
     */
    private static int previousPhase = StalkerEntity.OBSERVING;
    /**
     * -1 means no stalker is tracked; a different id restarts the sound timers.
     */
    private static int lastObservedEntityId = -1;
    private static int focusSoundDelay;
    private static int distantSoundDelay;
    private static int ambientSoundDelay;
    /**
     * Smoothed 0 to 1 value the HUD overlay reads each frame.
     */
    private static float interferenceStrength;
    private static boolean charging;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(QuaveToMod.STALKER, StalkerRenderer::new);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a world or player, loops are stopped and every counter is cleared, so
            // rejoining starts from a clean state.
            if (client.field_1687 == null || client.field_1724 == null) {
                stopChargeSounds(client);
                flashTicks = 0;
                lastObservedEntityId = -1;
                previousPhase = StalkerEntity.OBSERVING;
                breathingDelay = 0;
                focusSoundDelay = 0;
                distantSoundDelay = 0;
                ambientSoundDelay = 0;
                interferenceStrength = 0.0F;
                charging = false;
                return;
            }

            if (flashTicks > 0) {
                flashTicks--;
            }

            // Counts down a delay set when a stalker vanishes without a hit: 6 ticks later
            // breathing and a whisper play behind the player.
            if (breathingDelay > 0) {
                breathingDelay--;
                if (breathingDelay == 0) {
                    playBehindPlayer(StalkerSounds.BREATHING, 0.85F);
                    playBehindPlayer(StalkerSounds.WHISPER, 0.70F);
                }
            }

            // Picks the closest living stalker by squared distance inside the player's box grown
            // by 160 blocks; null if none.
            StalkerEntity stalker = client.field_1687.method_8390(
                    StalkerEntity.class,
                    client.field_1724.method_5829().method_1014(160.0),
                    class_1297::method_5805
            ).stream().min(Comparator.comparingDouble(entity -> entity.method_5858(client.field_1724))).orElse(null);
            // Runs before the null check so charge loops are still stopped when no stalker is
            // nearby.
            updateChargeSounds(client);

            if (stalker == null) {
                lastObservedEntityId = -1;
                previousPhase = StalkerEntity.OBSERVING;
                focusSoundDelay = 0;
                distantSoundDelay = 0;
                ambientSoundDelay = 0;
                // With no stalker the overlay fades out at 0.08 per tick, so a full 1.0 reaches 0
                // in 13 ticks.
                interferenceStrength = Math.max(0.0F, interferenceStrength - 0.08F);
                charging = false;
                return;
            }

            if (focusSoundDelay > 0) {
                focusSoundDelay--;
            }
            if (distantSoundDelay > 0) {
                distantSoundDelay--;
            }
            if (ambientSoundDelay > 0) {
                ambientSoundDelay--;
            }
            if (lastObservedEntityId != stalker.method_5628()) {
                lastObservedEntityId = stalker.method_5628();
                previousPhase = StalkerEntity.OBSERVING;
                // A new stalker gets ambient in 30 to 99 ticks and distant static in 50 to 149
                // ticks.
                ambientSoundDelay = 30 + client.field_1687.field_9229.method_43048(70);
                distantSoundDelay = 50 + client.field_1687.field_9229.method_43048(100);
            }

            int phase = stalker.getPhase();
            charging = phase == StalkerEntity.CHARGING;
            // Linear in distance: 10 blocks or closer gives 1.0, 41 blocks gives 31/62 = 0.5, 72
            // or more gives 0.
            float targetInterference = Math.max(0.0F,
                    Math.min(1.0F, (72.0F - client.field_1724.method_5739(stalker)) / 62.0F));
            if (phase == StalkerEntity.CHARGING) {
                // Charging boosts the target, e.g. 0.5 becomes 0.5 * 1.25 + 0.20 = 0.825.
                targetInterference = Math.min(1.0F, targetInterference * 1.25F + 0.20F);
            }
            if (client.field_1765 instanceof class_3966 hit && hit.method_17782() == stalker) {
                // Looking at the stalker adds 0.12 plus focus ticks / 400, so the cap of 80 focus
                // ticks adds 0.32.
                targetInterference = Math.min(1.0F, targetInterference + 0.12F + stalker.getFocusTicks() / 400.0F);
            }
            // Moves 15% of the gap each tick, so from 0 toward 1.0 it reads 0.15, then 0.2775,
            // rising smoothly instead of jumping.
            interferenceStrength += (targetInterference - interferenceStrength) * 0.15F;

            // Triggers only on entering VANISHING, so the flash and sound happen once per vanish.
            if (phase == StalkerEntity.VANISHING && previousPhase != StalkerEntity.VANISHING) {
                flashTicks = FLASH_DURATION_TICKS;
                // A vanish that hit plays the glitch and skips the breathing follow-up.
                if (stalker.didHitOnVanish()) {
                    playAtStalker(stalker, StalkerSounds.HIT_GLITCH, 0.8F);
                } else {
                    playAtStalker(stalker, StalkerSounds.DISAPPEAR, 0.9F);
                    breathingDelay = 6;
                }
            }

            if (phase == StalkerEntity.OBSERVING) {
                boolean focusedOnStalker = client.field_1765 instanceof class_3966 hit
                        && hit.method_17782() == stalker;
                // While the player keeps looking, focus static repeats every 90 to 189 ticks.
                if (focusedOnStalker && focusSoundDelay == 0) {
                    playAtStalker(stalker, StalkerSounds.FOCUS_STATIC, 0.45F);
                    focusSoundDelay = 90 + client.field_1687.field_9229.method_43048(100);
                } else if (!focusedOnStalker) {
                    // Looking away clears the focus delay, so looking back plays focus static at
                    // once; distant static repeats every 160 to 379 ticks.
                    focusSoundDelay = 0;
                    if (distantSoundDelay == 0) {
                        playAtStalker(stalker, StalkerSounds.DISTANT_STATIC, 0.42F);
                        distantSoundDelay = 160 + client.field_1687.field_9229.method_43048(220);
                    }
                }
            }

            // Ambient sound only plays in the 13000 to 23000 part of the day, never while
            // charging, and then waits 800 to 1119 ticks.
            long timeOfDay = client.field_1687.method_8532() % 24000L;
            if (phase != StalkerEntity.CHARGING
                    && ambientSoundDelay == 0
                    && timeOfDay >= 13000L
                    && timeOfDay <= 23000L) {
                playAtStalker(stalker, StalkerSounds.AMBIENT, 0.22F);
                ambientSoundDelay = 800 + client.field_1687.field_9229.method_43048(320);
            }
            // Saved last so the next tick compares against this tick's phase.
            previousPhase = phase;
        });

        HudRenderCallback.EVENT.register((context, tickCounter) -> renderInterference(context));
    }

    /**
     * First stops and drops loops whose stalker no longer qualifies, then starts a loop for every
     * charging stalker in range that has none yet.
     */
    private static void updateChargeSounds(class_310 client) {
        Iterator<Map.Entry<Integer, StalkerChargeLoopSound>> iterator = chargeSounds.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, StalkerChargeLoopSound> entry = iterator.next();
            // A loop survives only while its stalker is found by id, alive, charging and within
            // 160 blocks, since 25600 is 160 squared.
            class_1297 entity = client.field_1687.method_8469(entry.getKey());
            boolean stillCharging = entity instanceof StalkerEntity stalker
                    && stalker.method_5805()
                    && stalker.getPhase() == StalkerEntity.CHARGING
                    && !(stalker.method_5858(client.field_1724) > 25600.0);
            if (!stillCharging) {
                client.method_1483().method_4870(entry.getValue());
                iterator.remove();
            }
        }

        for (StalkerEntity stalker : client.field_1687.method_8390(
                StalkerEntity.class,
                client.field_1724.method_5829().method_1014(160.0),
                candidate -> candidate.method_5805() && candidate.getPhase() == StalkerEntity.CHARGING
        )) {
            // The id check stops a second loop being started for a stalker each tick.
            if (!chargeSounds.containsKey(stalker.method_5628())) {
                StalkerChargeLoopSound sound = new StalkerChargeLoopSound(stalker);
                chargeSounds.put(stalker.method_5628(), sound);
                client.method_1483().method_4873(sound);
            }
        }
    }

    /**
     * Stops every loop and clears the map, so none keep playing after the world is gone.
     */
    private static void stopChargeSounds(class_310 client) {
        for (StalkerChargeLoopSound sound : chargeSounds.values()) {
            client.method_1483().method_4870(sound);
        }
        chargeSounds.clear();
    }

    /**
     * Plays at the stalker's position with pitch between 0.92 and 1.08.
     */
    private static void playAtStalker(StalkerEntity stalker, class_3414 sound, float volume) {
        // Skips playback unless the stalker's world is the client side.
        if (!stalker.method_37908().field_9236) {
            return;
        }
        stalker.method_37908().method_8486(
                stalker.method_23317(),
                stalker.method_23318(),
                stalker.method_23321(),
                sound,
                class_3419.field_15251,
                volume,
                0.92F + stalker.method_59922().method_43057() * 0.16F,
                false
        );
    }

    private static void playBehindPlayer(class_3414 sound, float volume) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        // Takes the look direction, normalizes it and flips it to a point 1.2 blocks behind; only
        // its x and z are used, with height fixed at 1.10 above the player's feet.
        class_243 behind = client.field_1724.method_5720().method_1029().method_1021(-1.20);
        client.field_1687.method_8486(
                client.field_1724.method_23317() + behind.field_1352,
                client.field_1724.method_23318() + 1.10,
                client.field_1724.method_23321() + behind.field_1350,
                sound,
                class_3419.field_15251,
                volume,
                0.94F + client.field_1687.field_9229.method_43057() * 0.12F,
                false
        );
    }

    private static void renderInterference(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Full strength maps to 220, leaving 255 for the flash.
        int intensity = Math.round(interferenceStrength * 220.0F);
        if (flashTicks > 0) {
            intensity = 255;
        }
        if (intensity == 0) {
            return;
        }

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        // During the 5 flash ticks the screen is filled solid black and no noise is drawn.
        if (flashTicks > 0) {
            context.method_25294(0, 0, width, height, 0xFF000000);
            return;
        }

        // Dark tint whose alpha is a quarter of intensity, e.g. 220 gives 55.
        context.method_25294(0, 0, width, height, ((intensity / 4) << 24));

        // Seeded per tick so the noise pattern stays stable within a frame tick
        class_5819 random = class_5819.method_43049(client.field_1687.method_8510() + client.field_1724.field_6012);
        // Speck count grows with intensity and screen area, e.g. 220 on a 480 by 270 screen gives
        // 28512000 / 1500000 = 19.
        int speckCount = intensity * width * height / 1_500_000;
        for (int i = 0; i < speckCount; i++) {
            int x = random.method_43048(width);
            int y = random.method_43048(height);
            int alpha = random.method_43051(25, 90);
            int color = (alpha << 24) | 0xFFFFFF;
            int speckWidth = random.method_43051(1, 5);
            context.method_25294(x, y, Math.min(width, x + speckWidth), Math.min(height, y + 1), color);
        }

        // Every third row gets a dark line; at 220 its alpha is 10 + 31 = 41.
        int scanAlpha = 10 + intensity / 7;
        for (int y = 0; y < height; y += 3) {
            context.method_25294(0, y, width, y + 1, scanAlpha << 24);
        }

        // Above intensity 50 a tinted band appears on about one frame tick in 4, or one in 2 while
        // charging.
        if (intensity > 50 && random.method_43048(charging ? 2 : 4) == 0) {
            int bandY = random.method_43048(height);
            // At 220 the height is 2 plus a value below 18, and the alpha is min(72, 73) = 72.
            int bandHeight = 2 + random.method_43048(Math.max(2, intensity / 12));
            int bandAlpha = Math.min(72, intensity / 3);
            int tint = random.method_43056() ? 0x00DDEE : 0xEE33AA;
            context.method_25294(0, bandY, width, Math.min(height, bandY + bandHeight), (bandAlpha << 24) | tint);
        }

        // At 220 this draws 27 tears, or 44 while charging.
        int tearCount = intensity / (charging ? 5 : 8);
        for (int i = 0; i < tearCount; i++) {
            int y = random.method_43048(height);
            int x = random.method_43048(width);
            // Width is capped at width - x so a tear never passes the right edge; the bound is at
            // least 13.
            int lineWidth = Math.min(width - x, 12 + random.method_43048(Math.max(13, width / 4)));
            int lineAlpha = 20 + random.method_43048(45);
            context.method_25294(x, y, x + lineWidth, y + 1, (lineAlpha << 24) | 0xBCEFFF);
        }
    }
}
