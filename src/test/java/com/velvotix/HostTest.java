package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvotix.client.gui.features.FeatureManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWNativeX11;

/**
 * Runs the mod in the host start, once per test JVM, and drives it with host commands, ticks,
 * frames and real key and mouse input sent to its window with xdotool.
 */
public abstract class HostTest {
    protected static final Path SETTINGS = Path.of("config", "velvotix-visuals", "settings.json");
    protected static Main host;
    protected static class_310 client;
    private static String window;

    @BeforeAll
    static void startHost() throws Exception {
        if (host != null) return;
        host = new Main();
        host.start("Player");
        client = host.client;
        window = Long.toString(GLFWNativeX11.glfwGetX11Window(client.method_22683().method_4490()));
    }

    /** Default settings, a new player with an empty inventory, and a tick in game with no screen. */
    @BeforeEach
    void resetGame() throws Exception {
        Files.createDirectories(SETTINGS.getParent());
        Files.writeString(SETTINGS, "{}");
        FeatureManager.getInstance().reload();
        FeatureManager.getInstance().setSelectedSlot(0);
        client.field_1724 = new class_746("Player", new class_243(0, 64, 0));
        client.method_1507(null);
        step();
    }

    /** Takes input, runs one tick (with the given commands) and draws a frame. */
    protected static void step(String... commands) {
        for (String command : commands) host.command(command);
        sleep(30);
        host.poll();
        host.tick();
        host.frame();
    }

    protected static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            host.tick();
        }
        host.frame();
    }

    /** Steps until the condition holds, and fails if it doesn't within a second. */
    protected static void until(BooleanSupplier condition) {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) step();
        assertTrue(condition.getAsBoolean());
    }

    /** The last frame's line "x y #AARRGGBB text" that draws exactly this text, or null. */
    protected static String line(String text) {
        for (String line : host.show().split("\n")) {
            if (line.matches("-?\\d+ -?\\d+ #\\p{XDigit}{8} .*") && line.substring(line.indexOf('#') + 10).equals(text)) return line;
        }
        return null;
    }

    protected static long count(String text) {
        return host.show().lines().filter(line -> line.endsWith(" " + text)).count();
    }

    protected static String screen() {
        return client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName();
    }

    protected static String settings() throws Exception {
        return Files.readString(SETTINGS);
    }

    /** Runs xdotool on the host's window; a "WINDOW" argument becomes its id. */
    protected static void xdotool(String... args) {
        String[] command = new String[args.length + 1];
        command[0] = "xdotool";
        for (int i = 0; i < args.length; i++) command[i + 1] = args[i].equals("WINDOW") ? window : args[i];
        try {
            assertTrue(new ProcessBuilder(command).inheritIO().start().waitFor() == 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Moves the cursor to scaled screen coordinates (window pixels are twice as many). */
    protected static void move(int x, int y) {
        xdotool("mousemove", "--window", "WINDOW", Integer.toString(x * Main.SCALE), Integer.toString(y * Main.SCALE));
    }

    /** Left-clicks the text drawn with this label, that is, the widget under it. */
    protected static void click(String label) {
        String line = line(label);
        assertNotNull(line, label);
        String[] at = line.split(" ");
        move(Integer.parseInt(at[0]) + 2, Integer.parseInt(at[1]) + 2);
        mouse(true);
        mouse(false);
    }

    /** Presses or releases the left button, stepping until the window has seen it. */
    protected static void mouse(boolean down) {
        xdotool(down ? "mousedown" : "mouseup", "1");
        until(() -> GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == (down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE));
    }

    /** Holds or releases a letter key, stepping until the window has seen it. */
    protected static void key(char letter, boolean down) {
        xdotool(down ? "keydown" : "keyup", String.valueOf(letter));
        until(() -> GLFW.glfwGetKey(client.method_22683().method_4490(), GLFW.GLFW_KEY_A + letter - 'a')
                == (down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE));
    }

    /** Presses and releases a letter key, as a player does. */
    protected static void press(char letter) {
        key(letter, true);
        key(letter, false);
    }

    protected static void type(String text) {
        xdotool("type", "--delay", "20", text);
        step();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
