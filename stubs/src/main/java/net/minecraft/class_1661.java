// Stand-in for the player inventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, new class_1799(class_1802.field_8162));
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** For the host start and the slot click. */
    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
