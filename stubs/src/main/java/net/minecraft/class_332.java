// Stand-in for the draw context: draws nothing, and records each text and item stack of the frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** "x y #AARRGGBB text", positions after the matrix stack. */
    public final List<String> texts = new ArrayList<>();
    /** "x y id" of each item stack drawn. */
    public final List<String> items = new ArrayList<>();
    /** Set by a screen's background blur. */
    public boolean blurred;
    private final class_4587 matrices = new class_4587();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        int[] at = matrices.apply(x, y);
        texts.add(String.format("%d %d #%08X %s", at[0], at[1], color, text));
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_51433(renderer, text, centerX - renderer.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        int[] at = matrices.apply(x, y);
        items.add(at[0] + " " + at[1] + " " + class_7923.field_41178.method_10221(stack.method_7909()));
    }

    public class_4587 method_51448() {
        return matrices;
    }
}
