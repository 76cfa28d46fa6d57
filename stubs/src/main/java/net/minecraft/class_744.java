// Stand-in for the player's movement input.
package net.minecraft;

public class class_744 {
    public float field_3905;
    public float field_3907;
}
