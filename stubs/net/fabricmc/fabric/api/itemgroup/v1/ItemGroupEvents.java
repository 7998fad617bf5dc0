// Stand-in for Fabric API's ItemGroupEvents; entries() builds a tab's entries from its listeners.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
	private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();
	public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> group) { return EVENTS.computeIfAbsent(group, key -> new Event<>()); }

	/**
	 * Stub-only: reruns the listeners on each call, while Fabric runs them when it builds the tab.
	 */
	public static List<class_1792> entries(class_5321<?> group) {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		modifyEntriesEvent(group).listeners.forEach(listener -> listener.modifyEntries(entries));
		return entries.items;
	}

	public interface ModifyEntries {
		void modifyEntries(FabricItemGroupEntries entries);
	}
}
