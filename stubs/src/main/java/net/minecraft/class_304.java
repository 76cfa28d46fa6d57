// Stand-in for a key binding: whether it is held.
package net.minecraft;

public class class_304 {
    public boolean pressed;

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
