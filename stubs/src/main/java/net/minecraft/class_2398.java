// Stand-in for the particle types holder.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_17741 = new class_2394();
}
