package com.galnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 and 2: the mod loads in the console and its creative tab lists its items in order. */
class ModLoadTest {
    @TempDir
    Path dir;

    @Test
    void loadsAndListsItsSeventeenItemsInTheTab() {
        String out = ConsoleRun.run(dir, "tab");
        assertTrue(out.contains("Thermal & Kinetic Expansion loaded!"), out);
        List<String> lines = Arrays.asList(out.split("\n"));
        int title = lines.indexOf("Thermal & Kinetic Expansion");
        assertTrue(title >= 0, out);
        assertEquals(List.of("Pressure Resistant Metal", "Pressure Box Starter", "Uranium", "Radiation Shield",
                "Boron", "Silver", "Lead", "Pressure Pump", "Fluid Pipe", "Fluid Intake", "Steam Separator",
                "Turbine", "Temperature Sensor", "Pressure Sensor", "Pressure Relief", "Dev Box Inspector",
                "Geiger Meter"), lines.subList(title + 1, title + 18).stream().map(String::trim).toList());
    }
}
