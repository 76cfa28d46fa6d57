package com.velvotix.client.gui.features;

import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Вспомогательный класс для спавна частиц в мире клиента.
 */
public class ParticleHelper {

    /**
     * Спавнит частицу в позиции, заданной вектором.
     */
    public static void spawnParticle(class_243 pos) {
        // field_1352, field_1351 and field_1350 are passed as x, y and z in that order.
        spawnParticle(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /**
     * Спавнит частицу в мире клиента.
     * @param x координата X
     * @param y координата Y
     * @param z координата Z
     */
    public static void spawnParticle(double x, double y, double z) {
        class_310 client = class_310.method_1551();
        class_1937 world = client.field_1687;
        // Without a world loaded nothing spawns and no error is raised.
        if (world != null) {
            // The last three arguments are all 0.
            world.method_8406(class_2398.field_17741, x, y, z, 0, 0, 0);
        }
    }
}
