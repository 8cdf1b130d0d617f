/*
 * Runs sensor and pressure relief scenarios in the console. Multipliers are set by command or
 * through a block's screen. Sensor output is read with power at the block above each sensor, and
 * the relief block's effect is read from the inspector on uranium.
 */
package com.galnorel;

import static com.galnorel.PressureBoxTest.inOrder;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 12, 13, 14 and 21: sensor signals, sensor and relief screens, relief blocks, their commands. */
class SensorTest {
    @TempDir
    Path dir;

    @Test
    void sensorsInAHeatedBoxSignalItsValuesOverTheirMultipliers() {
        // Before any uranium the box is cold and both signals are 0. Setting a pressure multiplier
        // on the temperature sensor only gives the not-found error.
        String out = ConsoleRun.run(dir, ConsoleRun.concat(ConsoleRun.CAGE, "place 1 65 3 galnorel:temperature_sensor",
                "place 3 65 3 galnorel:pressure_sensor", "/set_sensor_multiplier 1 65 3 100 temperature",
                "/set_sensor_multiplier 3 65 3 100 pressure", "/set_sensor_multiplier 1 65 3 100 pressure", "tick 20",
                "power 1 66 3", "power 3 66 3", "place 3 65 1 galnorel:uranium", "tick 25", "power 1 66 3",
                "power 3 66 3", "tp 2 66 2", "hold galnorel:dev_box_inspector", "sneak on", "look 3 65 3", "use"));
        // 260 bar over 100 bar per signal is 2.6, which the sensor outputs as 2.
        inOrder(out, "§aUstawiono mnożnik czujnika temperatury na pozycji BlockPos{x=1, y=65, z=3} na: §f100.0",
                "§aUstawiono mnożnik czujnika ciśnienia na pozycji BlockPos{x=3, y=65, z=3} na: §f100.0",
                "§cNie znaleziono czujnika typu pressure na pozycji BlockPos{x=1, y=65, z=3}",
                "Power at 1 66 3: 0", "Power at 3 66 3: 0", "Power at 1 66 3: 5", "Power at 3 66 3: 2",
                "§6=== INFO CZUJNIKA: Pressure Sensor ===", "§eWspółczynnik sygnału: §f100.0 barów/sygnał",
                "§eWykryte ciśnienie: §f260.00 bar", "§eAktualny sygnał redstone: §f2/15");
    }

    @Test
    void sensorScreenShowsMultiplierAcceptSetsItAndANonNumberPutsItBack() {
        // The pressure sensor's screen starts at 1.0 and the temperature sensor's at 10.0. Accept
        // with a number sets the value and closes the screen. With abc the screen stays open and
        // the old 2.5 comes back into the field.
        String out = ConsoleRun.run(dir, "place 0 65 -2 galnorel:pressure_sensor",
                "place 1 65 -2 galnorel:temperature_sensor", "look 0 65 -2", "use", "screen", "type 0", "type 2.5",
                "press Accept", "screen", "use", "type abc", "press Accept", "screen", "look 1 65 -2", "use", "screen",
                "type 7", "press Accept");
        // A 0 typed as the start of a fraction stays in the field.
        inOrder(out, "Pressure Sensor\nBars per signal:\n[Multiplier: 1.0]\n<Accept>", "[Multiplier: 0]",
                "§aUstawiono mnożnik czujnika ciśnienia na pozycji BlockPos{x=0, y=65, z=-2} na: §f2.5",
                "Screen closed\nNo screen open", "[Multiplier: abc]", "[Multiplier: 2.5]\n<Accept>",
                "Degrees per signal:\n[Multiplier: 10.0]",
                "§aUstawiono mnożnik czujnika temperatury na pozycji BlockPos{x=1, y=65, z=-2} na: §f7.0",
                "Screen closed");
    }

    @Test
    void poweredReliefBlockLowersANearbyUraniumGroupsTemperatureUnpoweredNot() {
        String out = ConsoleRun.run(dir, "place 20 64 20 galnorel:uranium", "place 22 64 20 galnorel:pressure_relief",
                "tp 22 64 17", "look 22 64 20", "use", "screen", "type 49700", "press Accept",
                "place 23 64 20 minecraft:redstone_block", "tick 20", "hold galnorel:dev_box_inspector",
                "look 20 64 20", "use", "break 23 64 20", "tick 20", "use", "/set_pressure_relief_value 20 64 20 5");
        // With the relief powered by the redstone block beside it, the uranium two blocks away
        // shows a target of 50000 - 49700 = 300 °C. Unpowered, the target is back at 50000 and the
        // current value is 800. The value command aimed at the uranium, not the relief, finds
        // nothing.
        inOrder(out, "Temperature Reduction:\n[Temperature Reduction: 0.0]",
                "§aUstawiono redukcję temperatury zaworu bezpieczeństwa na pozycji BlockPos{x=22, y=64, z=20} na: §f49700.0",
                "Screen closed", "§eDocelowa temperatura: §f300.00°C\n§eAktualna temperatura: §f300.00°C",
                "§eDocelowa temperatura: §f50000.00°C\n§eAktualna temperatura: §f800.00°C",
                "§cNie znaleziono zaworu bezpieczeństwa na pozycji BlockPos{x=20, y=64, z=20}");
    }
}
