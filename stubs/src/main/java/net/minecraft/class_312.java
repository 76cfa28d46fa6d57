// Stand-in for the game's mouse: the GLFW cursor of the client's window.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
    private double[] cursor() {
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(class_310.method_1551().method_22683().method_4490(), x, y);
        return new double[] {x[0], y[0]};
    }

    public double method_1603() { return cursor()[0]; }

    public double method_1604() { return cursor()[1]; }

    /** Unlock: the cursor shows again. */
    public void method_1610() { setCursor(GLFW.GLFW_CURSOR_NORMAL); }

    /** Lock: the cursor is hidden over the window (not captured, so it keeps window coordinates). */
    public void method_1612() { setCursor(GLFW.GLFW_CURSOR_HIDDEN); }

    private void setCursor(int mode) {
        GLFW.glfwSetInputMode(class_310.method_1551().method_22683().method_4490(), GLFW.GLFW_CURSOR, mode);
    }
}
