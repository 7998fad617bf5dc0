/*
 * Registers nine stalker sound events under the mod's namespace and keeps each as a constant for
 * other code to play. Registration happens in the static field initializers, so it runs once, when
 * the class is first initialized.
 */
package fr.quaveto.sound;

import fr.quaveto.QuaveToMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class StalkerSounds {
    public static final class_3414 AMBIENT = register("stalker_ambient");
    public static final class_3414 DISTANT_STATIC = register("stalker_distant_static");
    public static final class_3414 FOCUS_STATIC = register("stalker_focus_static");
    public static final class_3414 DISAPPEAR = register("stalker_disappear");
    public static final class_3414 WHISPER = register("stalker_whisper");
    public static final class_3414 BREATHING = register("stalker_breathing");
    public static final class_3414 CHARGE_RUSH = register("stalker_charge_rush");
    public static final class_3414 HIT_GLITCH = register("stalker_hit_glitch");
    public static final class_3414 SCREAMER = register("stalker_screamer");

    private StalkerSounds() {
    }

    /**
     * Empty body: calling it forces class initialization, which runs the field initializers above
     * in declaration order and registers every sound.
     */
    public static void register() {
    }

    /**
     * Builds the id from the path and registers a new sound event under that same id, returning
     * the registered instance.
     */
    private static class_3414 register(String path) {
        class_2960 id = QuaveToMod.id(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
