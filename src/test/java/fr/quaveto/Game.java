package fr.quaveto;

import fr.quaveto.entity.StalkerEntity;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.Loader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** A server with one player at (0.5, 64, 0.5) looking toward +z, and its client, launched as the loader does. */
final class Game {
    final MinecraftServer server;
    final class_3218 world;
    final class_3222 player;
    final class_310 client;

    Game(Path saveDir, long seed) {
        try {
            Loader.launch();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server = new MinecraftServer(saveDir, seed);
        world = server.overworld();
        world.timeOfDay = 1000;
        player = new class_3222(world);
        client = new class_310(player);
        client.tick();
        player.setPos(0.5, 64, 0.5);
        world.method_8649(player);
    }

    Game(long seed) throws Exception {
        this(Files.createTempDirectory("quaveto"), seed);
    }

    /** A game whose stalker, placed 14 blocks in front of the player, took the given phase on its first tick. */
    static Game decided(int phase) throws Exception {
        for (long seed = 0; ; seed++) {
            Game game = new Game(seed);
            game.stalker(0.5, 14.5);
            game.tick(1);
            if (game.stalkerOnServer().getPhase() == phase) {
                return game;
            }
        }
    }

    StalkerEntity stalker(double x, double z) {
        StalkerEntity stalker = QuaveToMod.STALKER.method_5883(world);
        stalker.method_5808(x, 64, z, 0, 0);
        world.method_8649(stalker);
        return stalker;
    }

    StalkerEntity stalkerOnServer() {
        return world.entities.values().stream().filter(StalkerEntity.class::isInstance).map(StalkerEntity.class::cast)
                .findFirst().orElse(null);
    }

    StalkerEntity stalkerOnClient() {
        return (StalkerEntity) client.field_1687.method_8469(stalkerOnServer().id);
    }

    void lookAt(class_1657 who, class_1297 target) {
        class_243 to = target.method_33571().method_1020(who.method_33571());
        who.yaw = (float) Math.toDegrees(Math.atan2(to.field_1350, to.field_1352)) - 90;
        who.pitch = (float) -Math.toDegrees(Math.atan2(to.field_1351, Math.hypot(to.field_1352, to.field_1350)));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
            client.render();
        }
    }
}
