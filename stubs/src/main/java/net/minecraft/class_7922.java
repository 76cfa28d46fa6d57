// Stand-in for the item registry: a fixed list of vanilla items, namespace minecraft.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_7922 {
    private final Map<class_2960, class_1792> items = new LinkedHashMap<>();

    class_7922() {
        add(class_1802.field_8162);
        for (String path : new String[] {"stone", "totem_of_undying", "golden_apple", "player_head", "end_crystal"}) {
            add(new class_1792(path, 0));
        }
        add(new class_1792("shield", 336));
        add(new class_1792("diamond_sword", 1561));
        add(new class_1792("diamond_helmet", 363));
        add(new class_1792("diamond_chestplate", 528));
        add(new class_1792("diamond_leggings", 495));
        add(new class_1792("diamond_boots", 429));
    }

    private void add(class_1792 item) {
        items.put(method_10221(item), item);
    }

    /**
     * Builds the id from the item's path even when it was never added; Minecraft's item registry
     * gives minecraft:air then.
     */
    public class_2960 method_10221(class_1792 item) {
        return class_2960.method_60655("minecraft", item.path);
    }

    public boolean method_10250(class_2960 id) {
        return items.containsKey(id);
    }

    /** Air when the id is absent. */
    public class_1792 method_63535(class_2960 id) {
        return items.getOrDefault(id, class_1802.field_8162);
    }
}
