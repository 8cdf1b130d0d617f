package com.galnorel;

import static com.galnorel.ConsoleRun.has;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 15 and 17: uranium groups heat their boxes, shields on nearby sub-levels cool them; the inspector shows it. */
class UraniumTest {
    @TempDir
    Path dir;

    @Test
    void groupLedFromOutsideHeatsTheBoxOfItsMemberAndTheInspectorTellsLeaderFromMember() {
        // The leader (filled first) stands outside the cage, its diagonal neighbour sits in the cage's wall.
        // A second cage 10 blocks east holds a one-block group of its own.
        String out = ConsoleRun.run(dir, ConsoleRun.concat(ConsoleRun.CAGE, "fill 0 65 -1 0 65 -1 galnorel:uranium",
                "fill 1 65 0 1 65 0 galnorel:uranium", "fill 10 64 0 14 68 4 galnorel:pressure_resistant_metal",
                "fill 11 65 1 13 67 3 minecraft:air", "place 12 66 0 galnorel:pressure_box_starter",
                "place 11 65 1 galnorel:uranium", "tick 40", "tp 0.5 64 -4", "hold galnorel:dev_box_inspector",
                "sneak on", "look 0 65 -1", "use", "look 1 65 0", "use", "look 2 65 0", "use", "tp 12.5 64 -4", "look 12 65 0", "use"));
        has(out, "§ePozycja uranu: §fBlockPos{x=0, y=65, z=-1}", "§eStatus: §aLIDER GRUPY",
                "§eShieldy na gigantycznych koordynatach: §f0", "§eOdczytane z cache: §f0", "§eWielkość grupy: §f2",
                "§eDocelowa temperatura: §f100000.00°C", "§eAktualna temperatura: §f1020.00°C");
        has(out, "§ePozycja uranu: §fBlockPos{x=1, y=65, z=0}", "§eStatus: §7Członek grupy",
                "§eLider grupy: §fBlockPos{x=0, y=65, z=-1}");
        has(out, "§eWielkość grupy (z lidera): §f2", "§eDocelowa temperatura (z lidera): §f100000.00°C",
                "§eAktualna temperatura (z lidera): §f1020.00°C");
        // Each group heats its own box; neither leader cools the other's.
        String heated = String.join("\n", "§eObjętość: §f125 bloków³", "§eUbytki: §f0 bloków", "§eNieszczelność: §f0.00%",
                "§eCiśnienie (pump): §f0.00 bar", "§eTemperatura: §f1020.00°C");
        has(out, "§eMax Pos: §fBlockPos{x=4, y=68, z=4}", heated);
        has(out, "§eMax Pos: §fBlockPos{x=14, y=68, z=4}", heated);
    }

    @Test
    void boronOnASubLevelInTheScanCubeCoolsTheGroupByBlockSizeAndOneOutsideTheCubeCountsNothing() {
        // Two boron sub-levels (80 each): one 5 blocks from the uranium, one 17 blocks away (outside the 21-block cube).
        String out = ConsoleRun.run(dir, "fill 0 64 -3 0 64 -3 galnorel:uranium",
                "fill 0 64 -8 0 64 -8 galnorel:boron", "sublevel 0 64 -8 0 64 -8",
                "fill 0 64 -20 0 64 -20 galnorel:boron", "sublevel 0 64 -20 0 64 -20", "tick 20",
                "hold galnorel:dev_box_inspector", "look 0 64 -3", "use", "/set_block_size 0.5", "tick 20", "use");
        // 50000 - 500 x block size 1 x 80, then 50000 - 500 x 0.5 x 80 (the count read from the cache)
        has(out, "§eShieldy na gigantycznych koordynatach: §f80", "§eOdczytane z cache: §f0", "§eWielkość grupy: §f1",
                "§eDocelowa temperatura: §f10000.00°C");
        has(out, "§aBlock size set to: §f0.5");
        has(out, "§eShieldy na gigantycznych koordynatach: §f80", "§eOdczytane z cache: §f1", "§eWielkość grupy: §f1",
                "§eDocelowa temperatura: §f30000.00°C");
    }
}
