package com.galnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 16 and 18: radiation near uranium read by the geiger meter and /check_radiation; the meter's block scan. */
class RadiationTest {
    @TempDir
    Path dir;

    @Test
    void geigerAndCheckRadiationGiveOneHundredPerBlockOfEachGroupWithinFiveBlocksPerMember() {
        // One group of two; Dev stands 3.5 blocks from it, then 7 (past 5, within 2 x 5), then 23; then
        // back beside it once both blocks are broken.
        String out = ConsoleRun.run(dir, "fill 0 64 -3 1 64 -3 galnorel:uranium", "tick 60",
                "hold galnorel:geiger_meter", "use", "/check_radiation", "/check_radiation Dev", "/check_radiation Nobody",
                "tp 0.5 64 4", "tick", "use", "/check_radiation", "tp 0.5 64 20", "tick", "use", "/check_radiation",
                "tp 0.5 64 0.5", "tick", "/check_radiation", "break 0 64 -3", "break 1 64 -3", "tick", "/check_radiation");
        assertTrue(out.contains("§cGracz 'Nobody' nie został znaleziony\nDev is at 0.5 64.0 4.0"), out);
        List<String> read = out.lines().filter(l -> l.startsWith("§eTwoje") || l.startsWith("§ePromieniowanie")).toList();
        String mine = "§eTwoje promieniowanie: §f";
        assertEquals(List.of(mine + "200.0", mine + "200.0", "§ePromieniowanie gracza §fDev§e: §f200.0",
                mine + "200.0", mine + "200.0", mine + "0.0", mine + "0.0", mine + "200.0", mine + "0.0"), read, out);
    }

    @Test
    void geigerOnUraniumListsTheBlocksAroundItOnTheLastOf121TicksPhysicalOrStatic() {
        // Lead moved into a sub-level's plot at 1000000 70 1000000; uranium placed beside the plot, as a plain block.
        String list = String.join("\n", "Ran 120 ticks", "§6=== BLOKI W POBLIŻU URANU ===", "§eZnaleziono: §f2 bloków",
                "§7--- Lista bloków ---", "§e[FIZYCZNE] §fLead at BlockPos{x=1000000, y=70, z=1000000}",
                "§7[STATYCZNE] §fUranium at BlockPos{x=1000000, y=70, z=1000002}", "Ran 1 tick");
        String out = ConsoleRun.run(dir, "fill 0 70 0 0 70 0 galnorel:lead", "sublevel 0 70 0 0 70 0",
                "fill 1000000 70 1000002 1000000 70 1000002 galnorel:uranium", "tp 1000000.5 70 1000005",
                "look 1000000 70 1000002", "hold galnorel:geiger_meter", "use", "tick 120", "tick");
        assertTrue(out.contains("§aRozpoczęto skanowanie bloków wokół uranu na pozycji §fBlockPos{x=1000000, y=70, "
                + "z=1000002}\n" + list), out);
    }
}
