// Stand-in for an identifier, "namespace:path".
package net.minecraft;

import java.util.Objects;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+");
    }

    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace, path)) throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** "ns:path", or "path" in namespace minecraft; null when it is not a valid id. */
    public static class_2960 method_12829(String text) {
        // A leading colon leaves an empty namespace and gives null here, unlike Minecraft, which
        // reads ":stone" as minecraft:stone.
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return valid(namespace, path) ? new class_2960(namespace, path) : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
