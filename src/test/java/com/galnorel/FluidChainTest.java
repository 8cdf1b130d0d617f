/*
 * Lays an intake, two pipes, a separator, two pipes and a turbine in a row along x, then checks
 * two things. The inspector should show pipes linking each machine to the next. The redstone power
 * read just east of the turbine should come only from a water pair that the intake takes in.
 */
package com.galnorel;

import static com.galnorel.PressureBoxTest.inOrder;
import static com.galnorel.PressureBoxTest.lines;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 10 and 11: intake, separator and turbine linked over pipes; water pair runs the turbine. */
class FluidChainTest {
    @TempDir
    Path dir;

    /** Intake, two pipes, separator, two pipes, turbine along x, each pipe laid before its east neighbour. */
    static final String[] CHAIN = {
        "place 10 64 0 galnorel:fluid_intake", "place 11 64 0 galnorel:fluid_pipe", "place 12 64 0 galnorel:fluid_pipe",
        "place 13 64 0 galnorel:steam_separator", "place 14 64 0 galnorel:fluid_pipe", "place 15 64 0 galnorel:fluid_pipe",
        "place 16 64 0 galnorel:turbine", "tick 20",
    };

    @Test
    void pipesLinkIntakeToSeparatorAndSeparatorToTurbine() {
        // Stands at z 3, south of the row, and sneak-uses the inspector first on the intake and
        // then on the separator.
        String out = ConsoleRun.run(dir, lines(CHAIN, "tp 12 64 3", "hold galnorel:dev_box_inspector", "sneak on",
                "look 10 64 0", "use", "look 13 64 0", "use"));
        inOrder(out, "§6=== INFO POŁĄCZEŃ: Fluid Intake ===",
                "§aPołączony z: §fBlock{galnorel:steam_separator} §7na pozycji: §fBlockPos{x=13, y=64, z=0}",
                "§6=== INFO POŁĄCZEŃ: Steam Separator ===",
                "§aPołączony z: §fBlock{galnorel:turbine} §7na pozycji: §fBlockPos{x=16, y=64, z=0}");
    }

    @Test
    void intakeOnlyRemovesWaterButWaterPairPowersTheTurbineForItsHundredTicks() {
        String out = ConsoleRun.run(dir, lines(CHAIN, "place 10 64 -1 minecraft:water", "tick 10",
                "/inspect_block 10 64 -1", "power 17 64 0", "place 10 64 1 galnorel:water_pair_block", "tick 1",
                "/inspect_block 10 64 1", "tick 9", "power 17 64 0", "tick 90", "power 17 64 0", "tick 10",
                "power 17 64 0"));
        // Plain water at 10 64 -1 is gone after 10 ticks, yet the turbine gives 0. The pair block
        // is gone after 1 tick, and power is 15 at 10 and at 100 ticks after it was placed, then 0
        // at 110.
        inOrder(out, "§7Bloek: §fBlock{minecraft:air}", "Power at 17 64 0: 0", "§7Bloek: §fBlock{minecraft:air}",
                "Power at 17 64 0: 15", "Power at 17 64 0: 15", "Power at 17 64 0: 0");
    }
}
