/*
 * Launches the game main class as a separate JVM in an empty temporary folder and feeds host
 * commands on its standard input. It then checks the printed output for both entrypoint messages,
 * the island, a notice, the effects list and an armour percentage.
 */
package com.velvotix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the host as a player does, in a new JVM in a folder with no settings. */
class StartTest {

    @Test
    void startRunsTheEntrypointsAndTheirCallbacks(@TempDir Path folder) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--username", "Steve")
                .directory(folder.toFile()).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Output is drained on its own thread, so the child never stalls on a full pipe while the
        // test writes and waits.
        Thread reader = new Thread(() -> {
            try {
                game.getInputStream().transferTo(output);
            } catch (Exception ignored) {
                // the game has ended
            }
        });
        reader.start();
        OutputStream input = game.getOutputStream();
        input.write("join localhost:25565\nhealth 3\neffect speed 600\ngive 39 diamond_helmet 300\n".getBytes());
        input.flush();
        // The pause lets the host run ticks and frames on the first commands before show prints
        // the last frame.
        Thread.sleep(1500);
        input.write("show\nquit\n".getBytes());
        input.flush();
        assertTrue(game.waitFor(30, TimeUnit.SECONDS));
        // Joining the reader ensures all output is copied before it is read.
        reader.join();
        String out = output.toString(StandardCharsets.UTF_8);

        assertTrue(out.contains("VelvotixVisuals загружен!\n"), out);
        assertTrue(out.contains("VelvotixVisuals Recode загружен!\n"), out);
        assertTrue(out.matches("(?s).*\n\\d+ 11 #FFFFFFFF ✦ Steve \\| FPS: [1-9]\\d*\n.*"), out);
        assertTrue(out.contains(" Welcome to localhost/127.0.0.1:25565\n"), out);
        assertTrue(out.contains(" low HP 3"), out);
        assertTrue(out.contains(" + Speed\n"), out);
        assertTrue(out.contains("\n533 34 #FFFFFFFF Speed\n"), out);
        assertTrue(out.contains("\n145 18 #FFFF5555 17%\n"), out);
    }
}
