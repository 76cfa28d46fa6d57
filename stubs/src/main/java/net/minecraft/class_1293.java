// Stand-in for a status effect instance: the effect and its remaining ticks (-1 is infinite).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;

    public class_1293(class_6880<class_1291> effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public class_6880<class_1291> method_5579() { return effect; }

    public int method_5584() { return duration; }

    public boolean method_48559() { return duration == -1; }

    /** One game tick; false once a finite effect has run out. */
    public boolean tick() {
        if (method_48559()) return true;
        return --duration > 0;
    }
}
