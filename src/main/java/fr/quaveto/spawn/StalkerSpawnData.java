/*
 * Persistent per-world record of the earliest game tick at which another stalker may spawn. The
 * spawner fetches it through FACTORY, checks isCooldownReady before spawning and calls
 * startCooldown after a success, which marks the data for saving through method_75.
 */
package fr.quaveto.spawn;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class StalkerSpawnData extends class_18 {
    private static final String NEXT_SPAWN_TICK = "NextSpawnTick";

    public static final class_18.class_8645<StalkerSpawnData> FACTORY = new class_18.class_8645<>(
            StalkerSpawnData::new,
            StalkerSpawnData::load,
            class_4284.field_19212
    );

    /**
     * Starts at zero, and a missing tag key also reads as zero, so a new world is ready at once.
     */
    private long nextSpawnTick;

    private StalkerSpawnData() {
    }

    private static StalkerSpawnData load(class_2487 tag, class_7225.class_7874 registries) {
        StalkerSpawnData data = new StalkerSpawnData();
        data.nextSpawnTick = tag.method_10537(NEXT_SPAWN_TICK);
        return data;
    }

    public boolean isCooldownReady(long gameTime) {
        return gameTime >= nextSpawnTick;
    }

    /**
     * Example: gameTime 10000 with a 6000-tick cooldown allows the next spawn from tick 16000.
     */
    public void startCooldown(long gameTime, long cooldownTicks) {
        nextSpawnTick = gameTime + cooldownTicks;
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        tag.method_10544(NEXT_SPAWN_TICK, nextSpawnTick);
        return tag;
    }
}
