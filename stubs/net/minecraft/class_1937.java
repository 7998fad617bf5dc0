// Stand-in for Minecraft's World: a flat world (stone up to y = 63) with settable blocks, time and entities.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

public class class_1937 implements class_1922 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));
	public static final class_5321<class_1937> NETHER = new class_5321<>(class_2960.method_60655("minecraft", "the_nether"));
	public final boolean field_9236;
	public final class_5819 field_9229;
	public final long seed;
	private final class_5321<class_1937> key;
	public long time;
	public long timeOfDay;
	public class_1267 difficulty = class_1267.NORMAL;
	public final Map<Integer, class_1297> entities = new LinkedHashMap<>();
	private final Map<class_2338, class_2680> blocks = new HashMap<>();

	public class_1937(class_5321<class_1937> key, boolean client, long seed) {
		this.key = key;
		this.field_9236 = client;
		this.seed = seed;
		this.field_9229 = new class_5819(seed);
	}

	public class_5321<class_1937> method_27983() { return key; }
	public class_1267 method_8407() { return difficulty; }
	public long method_8510() { return time; }
	public long method_8532() { return timeOfDay; }
	/**
	 * Always -64, even for the nether key; in Minecraft the bottom comes from the dimension and is
	 * 0 in the Nether.
	 */
	public int method_31607() { return -64; }

	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = blocks.get(pos);
		return state != null ? state : pos.y() >= -64 && pos.y() < 64 ? class_2680.STONE : class_2680.AIR;
	}

	public class_3610 method_8316(class_2338 pos) { return method_8320(pos).fluid; }
	public void setBlockState(class_2338 pos, class_2680 state) { blocks.put(pos, state); }

	// The position above the highest block that blocks motion or holds a fluid.
	public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
		for (int y = 319; y >= -64; y--) {
			class_2680 state = method_8320(new class_2338(pos.x(), y, pos.z()));
			if (state.method_51366() || !state.fluid.method_15769()) { return new class_2338(pos.x(), y + 1, pos.z()); }
		}
		return new class_2338(pos.x(), -64, pos.z());
	}

	// Chunks within 10 chunks of a player are loaded.
	public boolean method_22340(class_2338 pos) {
		return method_18456().stream().anyMatch(player -> Math.abs((pos.x() >> 4) - (class_3532.method_15357(player.x) >> 4)) <= 10
				&& Math.abs((pos.z() >> 4) - (class_3532.method_15357(player.z) >> 4)) <= 10);
	}

	public <T> List<T> all(Class<T> type) { return entities.values().stream().filter(type::isInstance).map(type::cast).toList(); }
	public List<? extends class_1657> method_18456() { return all(class_1657.class); }

	public class_1657 method_18460(class_1297 entity, double maxDistance) {
		class_1657 closest = null;
		for (class_1657 player : method_18456()) {
			double distance = player.method_5858(entity);
			if (!player.method_7325() && (maxDistance < 0.0D || distance < maxDistance * maxDistance)
					&& (closest == null || distance < closest.method_5858(entity))) { closest = player; }
		}
		return closest;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		return all(type).stream().filter(entity -> box.intersects(entity.method_5829()) && predicate.test(entity)).toList();
	}

	public class_1297 method_8469(int id) { return entities.get(id); }

	public boolean method_8649(class_1297 entity) {
		entities.put(entity.id, entity);
		return true;
	}

	public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
		// Plays on the client whenever one exists, even from a server world, where Minecraft's
		// World leaves this overload empty for every world but the client's.
		class_310 client = class_310.method_1551();
		if (client != null) { client.method_1483().play(sound, x, y, z, volume, pitch); }
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		// Plays nothing when a player is excluded, where Minecraft's server world still sends the
		// sound to the other players nearby.
		if (except == null) { method_8486(pos.x() + 0.5D, pos.y() + 0.5D, pos.z() + 0.5D, sound, category, volume, pitch, true); }
	}

	public void tick() {
		time++;
		timeOfDay++;
		tickEntities();
	}

	public void tickEntities() {
		for (class_1297 entity : new ArrayList<>(entities.values())) {
			if (!entity.removed) { entity.method_5773(); }
		}
		entities.values().removeIf(entity -> entity.removed);
	}
}
