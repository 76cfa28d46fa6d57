// Stand-in for a screen: its size, client, text renderer and widgets; the host start routes input to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    /** Widgets in the order added, and the text field that has the keyboard: for the host start. */
    public final List<class_339> children = new ArrayList<>();
    public class_342 focused;

    protected class_437(class_2561 title) {
    }

    protected void method_25426() {
    }

    /** Draws the background, then every widget. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    /** Blurs what is drawn under it; a frame can be blurred only once. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (context.blurred) throw new IllegalStateException("Background blurred twice in one frame");
        context.blurred = true;
    }

    public boolean method_25422() {
        return true;
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }
}
