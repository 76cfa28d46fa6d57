// Stand-in for a status effect, named from its id ("fire_resistance" is "Fire Resistance").
package net.minecraft;

public class class_1291 {
    private final String id;

    public class_1291(String id) {
        this.id = id;
    }

    public class_2561 method_5560() {
        return class_2561.method_43470(class_1792.words(id));
    }
}
