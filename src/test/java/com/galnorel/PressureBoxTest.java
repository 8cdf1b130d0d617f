/*
 * Builds pressure cages through the console and reads them back with the inspector and
 * /inspect_block, matching the output with inOrder. The lines helper flattens single lines and
 * prepared arrays, such as the cage, into one console script. The inspect helper adds the steps
 * that aim a sneaking inspector at a block. The restart test runs the console twice on one dir, so
 * its second run loads the world the first one saved.
 */
package com.galnorel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3-7, 9 and 23: pressure boxes form, leak, vanish, come back after a restart, tick and explode; water pair in buckets. */
class PressureBoxTest {
    @TempDir
    Path dir;

    static final String NOT_IN_BOX = "§cTen blok nie jest częścią wykrytej klatki ciśnieniowej!";

    /** Asserts that the parts appear in out one after another. */
    static void inOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Each search starts just past the previous match, so the parts must appear in the
            // given order without overlapping, and a part found only earlier in out does not
            // count.
            at = out.indexOf(part, at);
            assertTrue(at >= 0, "missing (in order) '" + part + "' in:\n" + out);
            at += part.length();
        }
    }

    /** The console lines of the given lines and arrays of lines, in order. */
    static String[] lines(Object... parts) {
        return Arrays.stream(parts).flatMap(p -> p instanceof String[] a ? Arrays.stream(a) : Stream.of((String) p))
                .toArray(String[]::new);
    }

    /** Lines that take up the dev box inspector, sneaking, and use it on x y z from 3 blocks north of it. */
    static String[] inspect(int x, int y, int z) {
        // The player always stands at y 64 whatever y is, three blocks toward smaller z, and looks
        // at the block.
        return new String[] {"tp " + x + " 64 " + (z - 3), "hold galnorel:dev_box_inspector", "sneak on",
            "look " + x + " " + y + " " + z, "use"};
    }

    @Test
    void cageFormsClosedBoxWallBreakLeaksAndStarterBreakRemovesIt() {
        String out = ConsoleRun.run(dir, lines(ConsoleRun.CAGE, inspect(1, 65, 0),
                "break 3 66 0", "use", "break 2 66 0", "use"));
        // A 5x5x5 cage holds 125 blocks and has a 98-block shell. The one broken wall block is
        // 1/98, shown as 1.02%, and the box stays closed. Breaking the starter then removes the
        // box.
        inOrder(out, "§eWymiary: §f5x5x5", "§eObjętość: §f125 bloków³", "§eUbytki: §f0 bloków",
                "§eNieszczelność: §f0.00%", "§eStatus: §f§aZAMKNIĘTA",
                "§eUbytki: §f1 bloków\n§eNieszczelność: §f1.02%", "§eStatus: §f§aZAMKNIĘTA", NOT_IN_BOX);
    }

    @Test
    void missingWallsCountAsLeaksOpenOnlyOverTenPercentAndNoBoxWithoutInside() {
        // The first cage's air fill runs to z 4, which opens 9 back-wall blocks; together with the
        // side hole at 10 66 2 that makes 10 missing.
        String out = ConsoleRun.run(dir, lines(
            "fill 10 64 0 14 68 4 galnorel:pressure_resistant_metal", "fill 11 65 1 13 67 4 minecraft:air",
            "fill 10 66 2 10 66 2 minecraft:air", "place 12 66 0 galnorel:pressure_box_starter",
            // 3x3x6: 5 of its 50 shell blocks missing is exactly 10%
            "fill 20 64 0 22 66 5 galnorel:pressure_resistant_metal", "fill 21 65 1 21 66 4 minecraft:air",
            "fill 21 64 4 21 64 4 minecraft:air", "place 21 65 0 galnorel:pressure_box_starter",
            "fill 30 64 0 32 64 2 galnorel:pressure_resistant_metal", "place 31 64 0 galnorel:pressure_box_starter",
            inspect(12, 65, 0),
            "tp 21 64 -3", "look 21 64 0", "use", "tp 31 64 -3", "look 30 64 0", "use"));
        // 10 missing of 98 shell blocks gives 10.20%, which opens the box, while the exactly 10%
        // box stays closed. The flat 3x3 plate has no inside and forms no box.
        inOrder(out, "§eUbytki: §f10 bloków\n§eNieszczelność: §f10.20%", "§eStatus: §f§cOTWARTA",
                "§eWymiary: §f3x3x6", "§eUbytki: §f5 bloków\n§eNieszczelność: §f10.00%", "§eStatus: §f§aZAMKNIĘTA",
                NOT_IN_BOX);
    }

    @Test
    void pumpBesideTurningShaftRaisesBarsAndTheBoxComesBackWithThemAfterRestart() {
        String out = ConsoleRun.run(dir, lines(ConsoleRun.CAGE, "place 2 65 2 galnorel:pressure_pump",
                "shaft 2 65 3 10", "tick 20", inspect(2, 65, 0), "save"));
        assertTrue(out.contains("§eCiśnienie (pump): §f20.00 bar"), out);
        // The second run on the same dir loads the saved world and finds the box and its pump
        // pressure again.
        inOrder(ConsoleRun.run(dir, inspect(2, 65, 0)), "§eWymiary: §f5x5x5", "§eCiśnienie (pump): §f20.00 bar");
    }

    @Test
    void uraniumHeatsBoxBoilsWaterSyncsStarterAndTheBoxExplodesOver700Bars() {
        String out = ConsoleRun.run(dir, ConsoleRun.concat(ConsoleRun.CAGE, "place 1 65 1 galnorel:uranium",
                "place 3 65 3 galnorel:temperature_sensor", "place 2 65 2 minecraft:water", "tick 45",
                "/inspect_block 2 65 2", "tp 2 66 2", "hold galnorel:dev_box_inspector", "sneak on", "look 3 65 3", "use",
                "tick 1855", "/inspect_block 2 66 0", "tick 100", "/inspect_block 2 66 0", "/inspect_block 0 64 0",
                "place 2 65 0 galnorel:pressure_resistant_metal", "tp 2 64 -3", "look 2 65 0", "use"));
        // After 45 ticks the water beside the uranium has become water pair. The starter is still
        // there at 1900 ticks but gone 100 ticks later, along with the cage corner. A rebuilt wall
        // block then belongs to no box.
        inOrder(out, "§7Bloek: §fBlock{galnorel:water_pair_block}", "§eWykryta temperatura: §f1020.00 °C",
                "§7Bloek: §fBlock{galnorel:pressure_box_starter}", "§7Bloek: §fBlock{minecraft:air}",
                "§7Bloek: §fBlock{minecraft:air}", NOT_IN_BOX);
    }

    @Test
    void waterPairOutsideEveryBoxDisappearsWithinASecond() {
        // Neither pair block is in a cage, so both are air after 20 ticks.
        String out = ConsoleRun.run(dir, "place 10 64 10 galnorel:water_pair_block", "place 11 64 10 galnorel:water_pair_block",
                "tick 20", "/inspect_block 10 64 10", "/inspect_block 11 64 10");
        inOrder(out, "§7Bloek: §fBlock{minecraft:air}", "§7Bloek: §fBlock{minecraft:air}");
    }

    @Test
    void bucketScoopsBoiledWaterPairAndPlacesItWhereItStaysOnlyInsideTheBox() {
        String out = ConsoleRun.run(dir, ConsoleRun.concat(ConsoleRun.CAGE, "place 1 65 1 galnorel:uranium",
                "place 2 65 2 minecraft:water", "tick 45", "tp 2.5 66 3.5", "hold minecraft:bucket", "look 2 65 2", "use",
                "/inspect_block 2 65 2", "look 2 64 2", "use", "/inspect_block 2 65 2", "use", "tp 2.5 69 2.5", "look 2 68 2",
                "use", "/inspect_block 2 69 2", "tick 10", "/inspect_block 2 69 2"));
        String air = "§7Bloek: §fBlock{minecraft:air}", waterPair = "§7Bloek: §fBlock{galnorel:water_pair_block}";
        // Scooping leaves air and fills the bucket. A pair placed on the floor inside the cage
        // stays, while one placed on the cage's top at 2 69 2 is air after 10 ticks.
        inOrder(out, "Dev holds Water Pair Bucket", air, "Dev holds Bucket", waterPair, "Dev holds Water Pair Bucket",
                "Dev holds Bucket", waterPair, "Ran 10 ticks", air);
    }
}
