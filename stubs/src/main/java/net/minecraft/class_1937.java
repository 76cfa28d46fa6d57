// Stand-in for the client world: keeps the particles added during the current frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    /** Positions of this frame's particles; the host start empties it at each frame. */
    public final List<class_243> particles = new ArrayList<>();

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new class_243(x, y, z));
    }
}
