// Stand-in for the game window: a GLFW window handle with its size and GUI scale.
package net.minecraft;

public class class_1041 {
    private final long handle;
    private final int width;
    private final int height;
    private final int scale;

    public class_1041(long handle, int width, int height, int scale) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public long method_4490() { return handle; }

    public int method_4480() { return width; }

    public int method_4507() { return height; }

    public int method_4486() { return width / scale; }

    public int method_4502() { return height / scale; }
}
