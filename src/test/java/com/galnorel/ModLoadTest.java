/*
 * Checks three things, each from a fresh console run: the load message, the order of the seventeen
 * item names printed under the creative tab's title, and the inspector's tooltip lines.
 */
package com.galnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1, 2 and 8: the mod loads in the console, its creative tab lists its items in order; the inspector's tooltip. */
class ModLoadTest {
    @TempDir
    Path dir;

    @Test
    void loadsAndListsItsSeventeenItemsInTheTab() {
        // Only the tab command is typed; the load message is printed when the mod starts.
        String out = ConsoleRun.run(dir, "tab");
        assertTrue(out.contains("Thermal & Kinetic Expansion loaded!"), out);
        List<String> lines = Arrays.asList(out.split("\n"));
        int title = lines.indexOf("Thermal & Kinetic Expansion");
        assertTrue(title >= 0, out);
        // The expected names are the 17 lines right after the title line, compared once their
        // indentation is trimmed.
        assertEquals(List.of("Pressure Resistant Metal", "Pressure Box Starter", "Uranium", "Radiation Shield",
                "Boron", "Silver", "Lead", "Pressure Pump", "Fluid Pipe", "Fluid Intake", "Steam Separator",
                "Turbine", "Temperature Sensor", "Pressure Sensor", "Pressure Relief", "Dev Box Inspector",
                "Geiger Meter"), lines.subList(title + 1, title + 18).stream().map(String::trim).toList());
    }

    @Test
    void inspectorTooltipTellsHowToUseIt() {
        // The tooltip's own lines follow the item name, each indented by two spaces.
        assertTrue(ConsoleRun.run(dir, "tooltip galnorel:dev_box_inspector").contains(String.join("\n", "Dev Box Inspector",
                "  §7Narzędzie deweloperskie do inspekcji", "  §7Shift + RMB na kratkę/uran aby uzyskać informacje")));
    }
}
