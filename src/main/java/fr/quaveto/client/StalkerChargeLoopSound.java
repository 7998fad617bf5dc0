package fr.quaveto.client;

import fr.quaveto.entity.StalkerEntity;
import fr.quaveto.sound.StalkerSounds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1106;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public final class StalkerChargeLoopSound extends class_1106 {
    private final StalkerEntity stalker;

    /**
     * Follows one stalker; QuaveToClient keys this loop by that stalker's entity id and can
     * also stop it from outside.
     */
    public StalkerChargeLoopSound(StalkerEntity stalker) {
        super(StalkerSounds.CHARGE_RUSH, class_3419.field_15251, 0.78F, 0.88F, stalker, stalker.method_5628());
        this.stalker = stalker;
        this.field_5446 = true;
    }

    @Override
    public void method_16896() {
        // The loop ends as soon as the charge does
        if (!stalker.method_5805() || stalker.getPhase() != StalkerEntity.CHARGING) {
            method_24876();
            return;
        }
        super.method_16896();
    }
}
