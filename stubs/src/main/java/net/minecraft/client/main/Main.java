// Host start: stands in for the game's launch. It opens a GLFW window, loads the mods named by
// fabric.mod.json on the class path, and runs game ticks, frames, input and host commands.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1041;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_2535;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public class Main {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 960;
    public static final int SCALE = 2;
    private static final long TICK_NANOS = 50_000_000L;

    private final Queue<String> commands = new ConcurrentLinkedQueue<>();
    public class_310 client;
    private class_332 lastFrame = new class_332();
    private long lastTick = System.nanoTime();
    private long second = System.nanoTime();
    private int frames;
    private boolean quit;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        String username = "Player";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--username")) username = args[i + 1];
        }
        Main host = new Main();
        host.start(username);
        Thread input = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) host.command(line);
            } catch (Exception ignored) {
                // no more commands
            }
        });
        input.setDaemon(true);
        input.start();
        host.run();
    }

    /** Opens the window, makes the client, world and player, and runs the mods' entrypoints. */
    public void start(String username) throws Exception {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is DISPLAY set?");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        // No graphics context is requested, so nothing is drawn on the window, unlike Minecraft,
        // which renders through OpenGL.
        long window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Velvotix Visuals host", 0, 0);
        if (window == 0) throw new IllegalStateException("GLFW could not open a window");
        GLFW.glfwFocusWindow(window);
        client = new class_310(new class_1041(window, WIDTH, HEIGHT, SCALE));
        client.field_1724 = new class_746(username, new class_243(0, 64, 0));
        client.field_1729.method_1612();
        GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> key(key, action));
        GLFW.glfwSetCharCallback(window, (w, codepoint) -> type(codepoint));
        GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> click(button, action));

        List<JsonObject> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (JsonObject mod : entrypoints) {
            for (String name : names(mod, "main")) ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonObject mod : entrypoints) {
            for (String name : names(mod, "client")) ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    private static List<String> names(JsonObject entrypoints, String kind) {
        List<String> names = new ArrayList<>();
        if (entrypoints != null && entrypoints.has(kind)) {
            // Each entry must be a string naming a class with a no-argument constructor; Fabric
            // also accepts objects with an adapter and a value, and Class::field or Class::method
            // references.
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) names.add(name.getAsString());
        }
        return names;
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Until the window closes or quit: events, 20 ticks a second, and about 60 frames a second. */
    public void run() throws InterruptedException {
        long window = client.method_22683().method_4490();
        long nextTick = System.nanoTime();
        while (!quit && !GLFW.glfwWindowShouldClose(window)) {
            poll();
            if (System.nanoTime() >= nextTick) {
                tick();
                nextTick += TICK_NANOS;
            }
            frame();
            Thread.sleep(16);
        }
        GLFW.glfwTerminate();
    }

    /** Takes the window's key, text and mouse events. */
    public void poll() {
        GLFW.glfwPollEvents();
    }

    /** One game tick: the commands given since the last one, the effects' timers, then END_CLIENT_TICK. */
    public void tick() {
        for (String line; (line = commands.poll()) != null; ) apply(line);
        client.field_1724.effects.values().removeIf(effect -> !effect.tick());
        // Only END_CLIENT_TICK fires here; Fabric API also fires START_CLIENT_TICK before each
        // tick's work.
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(client);
        lastTick = System.nanoTime();
    }

    /** One frame: world render, HUD, then the open screen with the cursor in scaled coordinates. */
    public void frame() {
        client.field_1687.particles.clear();
        // Listeners receive null instead of the WorldRenderContext that Fabric API passes, so a
        // listener that reads the context throws.
        for (WorldRenderEvents.Last listener : WorldRenderEvents.LAST.listeners()) listener.onLast(null);
        class_332 context = new class_332();
        float delta = Math.min(1.0f, (System.nanoTime() - lastTick) / (float) TICK_NANOS);
        for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners()) listener.onHudRender(context, new class_9779(delta));
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) (client.field_1729.method_1603() / SCALE),
                    (int) (client.field_1729.method_1604() / SCALE), delta);
        }
        lastFrame = context;
        frames++;
        if (System.nanoTime() - second >= 1_000_000_000L) {
            client.fps = frames;
            frames = 0;
            second = System.nanoTime();
        }
    }

    /** A host command, applied at the next tick. */
    public void command(String line) {
        commands.add(line);
    }

    private void apply(String line) {
        String[] words = line.trim().split("\\s+");
        class_746 player = client.field_1724;
        try {
            switch (words[0]) {
                case "join" -> {
                    int colon = words[1].lastIndexOf(':');
                    InetSocketAddress address = new InetSocketAddress(words[1].substring(0, colon),
                            Integer.parseInt(words[1].substring(colon + 1)));
                    class_634 handler = new class_634(new class_2535(address));
                    for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.listeners()) {
                        // The packet sender is null here, where Fabric API passes one.
                        listener.onPlayReady(handler, null, client);
                    }
                }
                case "health" -> player.health = Float.parseFloat(words[1]);
                case "effect" -> {
                    int ticks = Integer.parseInt(words[2]);
                    player.effects.put(words[1], new class_1293(new class_6880<>(new class_1291(words[1])), ticks));
                }
                case "give" -> {
                    int slot = Integer.parseInt(words[1]);
                    class_2960 id = class_2960.method_12829(words[2]);
                    if (slot < 0 || slot > 40 || id == null || !class_7923.field_41178.method_10250(id)) {
                        System.out.println("unknown slot or item: " + line);
                        return;
                    }
                    class_1799 stack = new class_1799(class_7923.field_41178.method_63535(id));
                    if (words.length > 3) stack.setDamage(Integer.parseInt(words[3]));
                    player.method_31548().setStack(slot, stack);
                }
                case "show" -> System.out.print(show());
                case "quit" -> quit = true;
                default -> System.out.println("unknown command: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println("bad command: " + line);
        }
    }

    /** The open screen, the last frame's texts and item stacks, its particle count, and both hands. */
    public String show() {
        StringBuilder out = new StringBuilder("screen ");
        out.append(client.field_1755 == null ? "none" : client.field_1755.getClass().getName()).append('\n');
        for (String text : lastFrame.texts) out.append(text).append('\n');
        for (String item : lastFrame.items) out.append("item ").append(item).append('\n');
        out.append("particles ").append(client.field_1687.particles.size()).append('\n');
        class_746 player = client.field_1724;
        out.append("main hand ").append(class_7923.field_41178.method_10221(player.method_6047().method_7909())).append('\n');
        out.append("off hand ").append(class_7923.field_41178.method_10221(player.method_31548().method_5438(40).method_7909())).append('\n');
        return out.toString();
    }

    private void key(int key, int action) {
        if (action != GLFW.GLFW_PRESS && action != GLFW.GLFW_REPEAT) return;
        class_437 screen = client.field_1755;
        if (screen == null) {
            if (key == GLFW.GLFW_KEY_T) client.method_1507(new class_408());
        } else if (key == GLFW.GLFW_KEY_ESCAPE && screen.method_25422()) {
            client.method_1507(null);
        } else if (key == GLFW.GLFW_KEY_BACKSPACE && screen.focused != null) {
            String text = screen.focused.method_1882();
            if (!text.isEmpty()) screen.focused.method_1852(text.substring(0, text.offsetByCodePoints(text.length(), -1)));
        }
    }

    private void type(int codepoint) {
        class_437 screen = client.field_1755;
        if (screen != null && screen.focused != null) {
            screen.focused.method_1852(screen.focused.method_1882() + Character.toString(codepoint));
        }
    }

    private void click(int button, int action) {
        class_437 screen = client.field_1755;
        if (screen == null || button != GLFW.GLFW_MOUSE_BUTTON_LEFT || action != GLFW.GLFW_PRESS) return;
        int x = (int) (client.field_1729.method_1603() / SCALE);
        int y = (int) (client.field_1729.method_1604() / SCALE);
        screen.focused = null;
        for (class_339 widget : List.copyOf(screen.children)) {
            if (x >= widget.method_46426() && x < widget.method_46426() + widget.field_22758
                    && y >= widget.method_46427() && y < widget.method_46427() + widget.field_22759) {
                if (widget instanceof class_4185 clicked) clicked.press();
                if (widget instanceof class_342 field) screen.focused = field;
                return;
            }
        }
    }
}
