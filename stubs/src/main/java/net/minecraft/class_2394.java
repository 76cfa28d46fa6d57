// Stand-in for a particle effect type.
package net.minecraft;

public final class class_2394 {
}
