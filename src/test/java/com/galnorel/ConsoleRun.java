package com.galnorel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in console with the mod loaded, as the README's start command does, in a
 * process of its own (the mod keeps static state), types the given lines and returns what it
 * printed.
 */
public final class ConsoleRun {
    private ConsoleRun() {
    }

    /**
     * Runs in dir (where set_block_size keeps its config) with the world folder dir/world, so a
     * second run on the same dir loads what the first saved.
     */
    public static String run(Path dir, String... lines) {
        try {
            Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), "host.Console", dir.resolve("world").toString())
                    .redirectErrorStream(true).directory(dir.toFile()).start();
            process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
            process.getOutputStream().close();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new IllegalStateException("console did not stop:\n" + out);
            }
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lines that build a hollow 5x5x5 cage of pressure_resistant_metal at 0 64 0 and place its starter in a wall. */
    public static final String[] CAGE = {
        "fill 0 64 0 4 68 4 galnorel:pressure_resistant_metal",
        "fill 1 65 1 3 67 3 minecraft:air",
        "fill 2 66 0 2 66 0 minecraft:air",
        "place 2 66 0 galnorel:pressure_box_starter",
    };

    /** Asserts that out holds the given lines one after another. */
    public static void has(String out, String... lines) {
        assertTrue(out.contains(String.join("\n", lines)), "missing:\n" + String.join("\n", lines) + "\nin:\n" + out);
    }

    public static String[] concat(String[] first, String... rest) {
        String[] all = new String[first.length + rest.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(rest, 0, all, first.length, rest.length);
        return all;
    }
}
