package com.velvotix.client.gui.features;

import java.util.Random;

import net.minecraft.class_243;

/**
 * Spawns particle outlines for configured slots. renderAll walks slot indices 0–9, asks
 * FeatureManager which ones to draw and turns each chosen ItemSettings into a sphere, cube or
 * circle around the given point. Particle counts scale with the item's size multiplied by
 * SettingsManager's density, and each shape is lifted by a fixed vertical offset. Each call spawns
 * a fresh set of points through ParticleHelper.spawnParticle, and nothing is drawn while the
 * server helper setting is off.
 */
public class ShapeRenderer {
    private FeatureManager fm;
    /**
     * Shared across calls, so sphere points land in different places each time.
     */
    private Random random = new Random();

    /**
     * Added to the second coordinate of center, lifting each shape above the given point.
     */
    private float cubeOffset = 2.0f;
    private float sphereOffset = 2.0f;
    private float circleOffset = 1.0f;

    public ShapeRenderer() {
        this.fm = FeatureManager.getInstance();
    }

    public void renderAll(class_243 center) {
        if (!SettingsManager.isServerHelperEnabled()) return;

        // Ten slot indices, matching the ten entries SettingsManager pads its item list to.
        for (int i = 0; i < 10; i++) {
            if (fm.shouldRenderForSlot(i)) {
                ItemSettings item = fm.getItemForSlot(i);
                renderFigure(center, item);
            }
        }
    }

    private void renderFigure(class_243 center, ItemSettings item) {
        // The match is case-sensitive. Any other shape value draws nothing, and a null shape
        // throws.
        switch (item.shape) {
            case "SPHERE":
                renderSphere(center, item.sizeXZ, item.sizeY);
                break;
            case "CUBE":
                renderCube(center, item.sizeXZ, item.sizeY);
                break;
            case "CIRCLE":
                renderCircle(center, item.sizeXZ);
                break;
        }
    }

    private void renderSphere(class_243 center, float rx, float ry) {
        float densityMultiplier = SettingsManager.getParticleDensity();
        // With rx 2, ry 1 and density 1.5, the base count is 8 and 12 particles are spawned. rx
        // scales both field_1352 and field_1350, while ry scales only field_1351.
        int baseDensity = (int)(Math.max(rx, ry) * 4);
        int density = Math.max(1, (int)(baseDensity * densityMultiplier));

        for (int i = 0; i < density; i++) {
            double theta = 2 * Math.PI * random.nextDouble();
            // A uniform theta combined with phi = acos(2u - 1) spreads points evenly over the
            // surface instead of bunching them at the poles.
            double phi = Math.acos(2 * random.nextDouble() - 1);

            double x = center.field_1352 + rx * Math.sin(phi) * Math.cos(theta);
            double y = center.field_1351 + ry * Math.sin(phi) * Math.sin(theta) + sphereOffset;
            double z = center.field_1350 + rx * Math.cos(phi);

            ParticleHelper.spawnParticle(x, y, z);
        }
    }

    private void renderCube(class_243 center, float sx, float sy) {
        float densityMultiplier = SettingsManager.getParticleDensity();
        float halfX = sx / 2.0f;
        float halfY = sy / 2.0f;
        // With sx 3, sy 1 and density 1, points is 6, so the loop runs 7 times and each pass
        // spawns 12 particles, 84 in all.
        int basePoints = Math.max(2, (int)(Math.max(sx, sy) * 2));
        int points = Math.max(2, (int)(basePoints * densityMultiplier));

        // The half width along field_1352 is reused for field_1350, so the base is a square of
        // side sx and the height is sy.
        float x1 = (float)(center.field_1352 - halfX);
        float y1 = (float)(center.field_1351 - halfY + cubeOffset);
        float z1 = (float)(center.field_1350 - halfX);
        float x2 = (float)(center.field_1352 + halfX);
        float y2 = (float)(center.field_1351 + halfY + cubeOffset);
        float z2 = (float)(center.field_1350 + halfX);

        // The loop is inclusive, so both ends of every edge are drawn, and each corner is spawned
        // once by each of its three edges.
        for (int i = 0; i <= points; i++) {
            float t = (float)i / points;

            ParticleHelper.spawnParticle(lerp(x1, x2, t), y1, z1);
            ParticleHelper.spawnParticle(lerp(x1, x2, t), y1, z2);
            ParticleHelper.spawnParticle(lerp(x1, x2, t), y2, z1);
            ParticleHelper.spawnParticle(lerp(x1, x2, t), y2, z2);

            ParticleHelper.spawnParticle(x1, lerp(y1, y2, t), z1);
            ParticleHelper.spawnParticle(x2, lerp(y1, y2, t), z1);
            ParticleHelper.spawnParticle(x1, lerp(y1, y2, t), z2);
            ParticleHelper.spawnParticle(x2, lerp(y1, y2, t), z2);

            ParticleHelper.spawnParticle(x1, y1, lerp(z1, z2, t));
            ParticleHelper.spawnParticle(x2, y1, lerp(z1, z2, t));
            ParticleHelper.spawnParticle(x1, y2, lerp(z1, z2, t));
            ParticleHelper.spawnParticle(x2, y2, lerp(z1, z2, t));
        }
    }

    private void renderCircle(class_243 center, float radius) {
        float densityMultiplier = SettingsManager.getParticleDensity();
        // Radius 1 gives 8 segments at density 1, and at density 0.5 the result of 4 is raised
        // back to the minimum of 8.
        int baseSegments = Math.max(8, (int)(radius * 4));
        int segments = Math.max(8, (int)(baseSegments * densityMultiplier));

        // When i equals segments the angle is 2π, which repeats the first point and closes the
        // ring.
        for (int i = 0; i <= segments; i++) {
            double angle = 2.0 * Math.PI * i / segments;
            double x = center.field_1352 + radius * Math.cos(angle);
            double z = center.field_1350 + radius * Math.sin(angle);
            ParticleHelper.spawnParticle(x, center.field_1351 + circleOffset, z);
        }
    }

    private float lerp(float a, float b, float t) {
        // t 0 returns a and t 1 returns b; the cube loop only passes values between them.
        return a + (b - a) * t;
    }
}
