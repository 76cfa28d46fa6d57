// Stand-in for an item stack: its item and damage.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private int damage;

    public class_1799(class_1935 item) {
        this.item = (class_1792) item;
    }

    public boolean method_7960() { return item == class_1802.field_8162; }

    public class_1792 method_7909() { return item; }

    public boolean method_7963() { return item.maxDamage > 0; }

    public int method_7936() { return item.maxDamage; }

    public int method_7919() { return damage; }

    /** For the host start's give command. */
    public void setDamage(int damage) { this.damage = damage; }

    public class_2561 method_7964() { return class_2561.method_43470(class_1792.words(item.path)); }
}
