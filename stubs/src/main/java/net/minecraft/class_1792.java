// Stand-in for an item: its registry path and maximum damage (0 when it takes none).
package net.minecraft;

public class class_1792 implements class_1935 {
    final String path;
    final int maxDamage;

    class_1792(String path, int maxDamage) {
        this.path = path;
        this.maxDamage = maxDamage;
    }

    /** A path in words with first letters upper case: "totem_of_undying" is "Totem Of Undying". */
    static String words(String path) {
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
