// Stand-in for the slot action type; SWAP is the one the mod uses.
package net.minecraft;

public enum class_1713 {
    field_7791
}
