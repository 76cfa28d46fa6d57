package com.velvotix.client.gui.features;

/**
 * Модель настроек для одного предмета в Server Helper.
 * Каждый слот хранит ID предмета, форму фигуры и её размеры.
 */
public class ItemSettings {
    /**
     * An empty string means no item, and FeatureManager skips such slots.
     */
    public String itemId = "";
    public String shape = "SPHERE";
    public float sizeXZ = 2.0f;       // радиус по горизонтали (0.5 – 15)
    public float sizeY = 2.0f;        // высота (0.5 – 15)

    public ItemSettings() {}

    /**
     * Values are stored without the 0.5–15 clamp that the FeatureManager setters apply.
     */
    public ItemSettings(String itemId, String shape, float sizeXZ, float sizeY) {
        this.itemId = itemId;
        this.shape = shape;
        this.sizeXZ = sizeXZ;
        this.sizeY = sizeY;
    }

    /**
     * Копирует значения из другого объекта ItemSettings.
     */
    public void copyFrom(ItemSettings other) {
        this.itemId = other.itemId;
        this.shape = other.shape;
        this.sizeXZ = other.sizeXZ;
        this.sizeY = other.sizeY;
    }
}
