// Stand-in for the game client (MinecraftClient): the one instance, made by the host start.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636();
    public final class_1937 field_1687 = new class_1937();
    private final class_1041 window;
    /** Frames drawn in the last whole second, counted by the host start. */
    public int fps;

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Sets the screen; a new one is sized, emptied and initialised. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.field_22787 = this;
        screen.field_22789 = window.method_4486();
        screen.field_22790 = window.method_4502();
        screen.field_22793 = field_1772;
        screen.children.clear();
        screen.focused = null;
        screen.method_25426();
    }

    public class_1041 method_22683() {
        return window;
    }

    public int method_47599() {
        return fps;
    }
}
