/*
 * Spawns at most one stalker per eligible world per check, out of sight behind a player. A
 * server-tick hook runs the checks: overworld only, at night, not peaceful, cooldown elapsed, then
 * a 1-in-16 roll. It then tries players in turn until a spawn succeeds. That success starts the
 * per-world cooldown held in StalkerSpawnData.
 */
package fr.quaveto.spawn;

import fr.quaveto.QuaveToMod;
import fr.quaveto.entity.StalkerEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public final class StalkerSpawner {
    /**
     * At 20 ticks per second this is one check every 10 seconds, so with the 1-in-16 roll a spawn
     * is tried about every 160 seconds on average.
     */
    private static final int CHECK_INTERVAL_TICKS = 200;
    /**
     * 6000 ticks is 5 minutes at 20 ticks per second, measured in world game time.
     */
    private static final long SPAWN_COOLDOWN_TICKS = 6000L;

    private StalkerSpawner() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % CHECK_INTERVAL_TICKS != 0) {
                return;
            }

            for (class_3218 world : server.method_3738()) {
                if (world.method_27983() != class_1937.field_25179
                        || !isNight(world)
                        || world.method_8407() == class_1267.field_5801) {
                    continue;
                }

                // One saved record per world under this key, created empty on first use.
                StalkerSpawnData spawnData = world.method_17983()
                        .method_17924(StalkerSpawnData.FACTORY, "quaveto_spawn");
                // The cooldown is only started on a successful spawn, so a failed attempt leaves
                // the next check free to try again.
                if (!spawnData.isCooldownReady(world.method_8510())) {
                    continue;
                }

                if (world.field_9229.method_43048(16) != 0) {
                    continue;
                }

                // Players who are dead, spectating, sleeping, riding, or within 128 blocks of a
                // living stalker are skipped. Breaking after the first success limits each world
                // to one spawn per check.
                for (class_3222 player : world.method_18456()) {
                    if (!player.method_5805()
                            || player.method_7325()
                            || player.method_6113()
                            || player.method_5765()
                            || hasNearbyStalker(world, player)) {
                        continue;
                    }

                    if (spawnBehindPlayer(world, player)) {
                        spawnData.startCooldown(world.method_8510(), SPAWN_COOLDOWN_TICKS);
                        break;
                    }
                }
            }
        });
    }

    private static boolean isNight(class_3218 world) {
        // Time of day keeps counting past 24000, so it is reduced to the daily cycle; 13000 to
        // 23000 inclusive counts as night.
        long time = world.method_8532() % 24000L;
        return time >= 13000L && time <= 23000L;
    }

    private static boolean hasNearbyStalker(class_3218 world, class_1657 player) {
        // Expands the player's box by 128 blocks on every side and counts only living stalkers.
        return !world.method_8390(
                StalkerEntity.class,
                player.method_5829().method_1014(128.0D),
                class_1297::method_5805
        ).isEmpty();
    }

    private static boolean spawnBehindPlayer(class_3218 world, class_3222 player) {
        class_243 facing = player.method_5720();
        // Drops the vertical part of the look vector so pitch does not shorten the distance;
        // looking straight up or down leaves almost nothing, and such players are skipped.
        class_243 horizontalFacing = new class_243(facing.field_1352, 0.0D, facing.field_1350).method_1029();
        if (horizontalFacing.method_1027() < 0.01D) {
            return false;
        }

        class_243 behind = horizontalFacing.method_1021(-1.0D);
        for (int attempt = 0; attempt < 8; attempt++) {
            // Each attempt picks a distance from 30 up to 44 blocks.
            double distance = 30.0D
                    + world.field_9229.method_43058()
                    * 14.0D;
            // Rotate the backward direction by a random angle between -45 and 45 degrees
            double angle = Math.toRadians(world.field_9229.method_43058() * 90.0D
                    - 45.0D);
            // Standard 2D rotation of the backward vector in the x/z plane; at angle 0 the point
            // lies directly behind.
            double x = behind.field_1352 * Math.cos(angle) - behind.field_1350 * Math.sin(angle);
            double z = behind.field_1352 * Math.sin(angle) + behind.field_1350 * Math.cos(angle);
            int blockX = class_3532.method_15357(player.method_23317() + x * distance);
            int blockZ = class_3532.method_15357(player.method_23321() + z * distance);
            // The y of 0 is ignored: the heightmap returns the surface position for that column.
            class_2338 ground = world.method_8598(
                    class_2902.class_2903.field_13203,
                    new class_2338(blockX, 0, blockZ)
            );

            // Rejects the column if the surface is at the world bottom or in an unloaded chunk. It
            // is also rejected if the block below is not solid, or if the surface block holds
            // fluid or has collision.
            if (ground.method_10264() <= world.method_31607()
                    || !world.method_22340(ground)
                    || !world.method_8320(ground.method_10074()).method_51366()
                    || !world.method_8316(ground).method_15769()
                    || !world.method_8320(ground).method_26220(world, ground).method_1110()) {
                continue;
            }

            class_243 candidate = new class_243(blockX + 0.5D, ground.method_10264(), blockZ + 0.5D);
            // This vector keeps its vertical part, so a large height difference shrinks its
            // horizontal share and pulls the dot product toward zero.
            class_243 toCandidate = candidate.method_1020(player.method_19538()).method_1029();
            // Skip positions that are too close to the player's field of view
            if (horizontalFacing.method_1026(toCandidate) > -0.35D) {
                continue;
            }

            StalkerEntity stalker = QuaveToMod.STALKER.method_5883(world);
            if (stalker == null) {
                QuaveToMod.LOGGER.error("Could not create the Static Stalker entity.");
                return false;
            }

            // Places the stalker at the block centre facing a random yaw.
            stalker.method_5808(
                    candidate.field_1352,
                    candidate.field_1351,
                    candidate.field_1350,
                    world.field_9229.method_43057() * 360.0F,
                    0.0F
            );

            // Lightning only follows a spawn that both passes the entity's own spawn check and is
            // added to the world.
            if (stalker.method_5957(world) && world.method_8649(stalker)) {
                spawnArrivalLightning(world, blockX, blockZ);
                return true;
            }
        }

        return false;
    }

    private static void spawnArrivalLightning(class_3218 world, int centerX, int centerZ) {
        // Four strikes three blocks away along each axis, each dropped to its own column's
        // surface.
        int[][] offsets = {{-3, 0}, {3, 0}, {0, -3}, {0, 3}};
        for (int[] offset : offsets) {
            class_2338 strikePos = world.method_8598(
                    class_2902.class_2903.field_13203,
                    new class_2338(centerX + offset[0], 0, centerZ + offset[1])
            );

            if (!world.method_22340(strikePos)) {
                continue;
            }

            class_1538 lightning = class_1299.field_6112.method_5883(world);
            if (lightning == null) {
                QuaveToMod.LOGGER.error("Could not create an arrival lightning bolt.");
                continue;
            }

            lightning.method_24203(
                    strikePos.method_10263() + 0.5D,
                    strikePos.method_10264(),
                    strikePos.method_10260() + 0.5D
            );
            // The bolt is flagged cosmetic before spawning.
            lightning.method_29498(true);
            if (!world.method_8649(lightning)) {
                QuaveToMod.LOGGER.warn("Could not spawn an arrival lightning bolt at {}.", strikePos);
            }
        }
    }
}
