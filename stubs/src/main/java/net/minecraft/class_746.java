// Stand-in for the client player: position, health, effects, inventory and movement input.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_746 {
    public final class_1703 field_7512 = new class_1703();
    public final class_744 field_3913 = new class_744();
    private final class_2561 name;
    private final class_243 position;
    private final class_1661 inventory = new class_1661();
    /** Set by the host start. */
    public float health = 20.0f;
    /** Active effects by id, set and counted down by the host start. */
    public final Map<String, class_1293> effects = new LinkedHashMap<>();

    public class_746(String name, class_243 position) {
        this.name = class_2561.method_43470(name);
        this.position = position;
    }

    public class_243 method_19538() { return position; }

    public float method_6032() { return health; }

    public Collection<class_1293> method_6026() { return effects.values(); }

    /** Armour from feet (inventory 36) to head (39). */
    public List<class_1799> method_5661() {
        return List.of(inventory.method_5438(36), inventory.method_5438(37),
                inventory.method_5438(38), inventory.method_5438(39));
    }

    public class_2561 method_5477() { return name; }

    public class_1799 method_6047() { return inventory.method_5438(0); }

    public class_1661 method_31548() { return inventory; }
}
