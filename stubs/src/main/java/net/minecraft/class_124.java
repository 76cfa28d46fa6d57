// Stand-in for text formatting: the constants the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060, field_1061, field_1067, field_1068, field_1076, field_1080
}
