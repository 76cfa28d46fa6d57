// Stand-in for the player's screen handler: its sync id.
package net.minecraft;

public class class_1703 {
    public int field_7763;
}
