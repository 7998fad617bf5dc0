/*
 * Registers the stalker entity type and its spawn egg while the class loads, then on mod start
 * registers the stalker sounds, its default attributes, an item-group entry for the egg and the
 * spawner, and logs one line. STALKER must exist before STALKER_SPAWN_EGG is built, and both must
 * exist before onInitialize uses them.
 */
package fr.quaveto;

import fr.quaveto.entity.StalkerEntity;
import fr.quaveto.sound.StalkerSounds;
import fr.quaveto.spawn.StalkerSpawner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class QuaveToMod implements ModInitializer {
    public static final String MOD_ID = "quaveto";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Registered under id("stalker"); the builder gets a 1.1 by 4.7 size, 16 and the same
     * quaveto:stalker id string.
     */
    public static final class_1299<StalkerEntity> STALKER = class_2378.method_10230(
            class_7923.field_41177,
            id("stalker"),
            class_1299.class_1300.method_5903(StalkerEntity::new, class_1311.field_6302)
                    .method_17687(1.1F, 4.7F)
                    .method_27299(16)
                    .method_5905("quaveto:stalker")
    );

    /**
     * Static fields initialize in source order, so this egg sees the STALKER already built above;
     * moving it higher would hand the egg a null type.
     */
    public static final class_1792 STALKER_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            id("stalker_spawn_egg"),
            new class_1826(STALKER, 0x11151A, 0x8FE8F0, new class_1792.class_1793())
    );

    @Override
    public void onInitialize() {
        StalkerSounds.register();
        // Attributes are tied to STALKER here, before any stalker can spawn from the spawner
        // registered below.
        FabricDefaultAttributeRegistry.register(STALKER, StalkerEntity.createAttributes());
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(entries -> entries.method_45421(STALKER_SPAWN_EGG));
        StalkerSpawner.register();
        LOGGER.info("The Static Stalker is listening in the dark.");
    }

    /**
     * Pairs MOD_ID with the path, so id("stalker") names quaveto:stalker, the same string
     * given to STALKER above.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
