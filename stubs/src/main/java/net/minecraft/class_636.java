// Stand-in for the interaction manager: a slot click on the player's own inventory screen.
package net.minecraft;

public class class_636 {
    /**
     * SWAP exchanges container slot slotId (9-35 inventory 9-35, 36-44 hotbar 0-8) with inventory
     * slot button (40 is the off hand). Other actions and slots are not done here.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_746 player) {
        if (action != class_1713.field_7791 || slotId < 9 || slotId > 44) return;
        class_1661 inventory = player.method_31548();
        int index = slotId < 36 ? slotId : slotId - 36;
        class_1799 stack = inventory.method_5438(index);
        inventory.setStack(index, inventory.method_5438(button));
        inventory.setStack(button, stack);
    }
}
