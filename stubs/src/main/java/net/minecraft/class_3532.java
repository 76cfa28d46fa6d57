// Stand-in for the math helper: integer lerp.
package net.minecraft;

public final class class_3532 {
    public static int method_48781(float delta, int start, int end) {
        return start + (int) Math.floor(delta * (end - start));
    }
}
