/*
 * Drives the mod's commands through ConsoleRun scripts and checks the printed lines with has. The
 * scripts mix world setup steps such as fill, place, sublevel, tick, look and use with slash
 * commands. One test skips the console and registers two commands on a bare dispatcher to check
 * that a plain source cannot run them.
 */
package com.galnorel;

import static com.galnorel.ConsoleRun.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galnorel.command.SetPumpSpeedCommand;
import com.galnorel.command.SetUraniumPlayerDistanceCommand;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 19, 20 and 22: the mod's debug and settings commands, and their error paths. */
class CommandsTest {
    /**
     * A new temporary directory for each test, handed to ConsoleRun.run. The block size test
     * writes its config file under it, so that file reaches no other test.
     */
    @TempDir
    Path dir;

    @Test
    void physicalBlockCommandsSeeTheSubLevelAndItsShieldsOnceUraniumNearItHasScanned() {
        // The region's lowest corner puts the shield on the plot corner 1000000 64 1000000, a sampled position.
        String out = ConsoleRun.run(dir, "fill 5 64 -5 5 64 -5 galnorel:radiation_shield", "sublevel 5 64 -5 5 64 -5",
                "/inspect_block 1000000 64 1000000", "/inspect_block", "/scan_physical_blocks", "/debug_sub_levels",
                "/debug_physical_entities", "fill 0 64 -3 0 64 -3 galnorel:uranium", "tick 20", "/debug_physical_entities");
        // Takes the assembled sub-level's id from the sublevel step's output so that later lines
        // can be matched against it.
        String id = out.replaceAll("(?s).*Sub-level (\\S+) assembled.*", "$1");
        has(out, "§7Pozycja: §fBlockPos{x=1000000, y=64, z=1000000}", "§7Bloek: §fBlock{galnorel:radiation_shield}");
        has(out, "§7IsInPlotGrid: §ftrue");
        has(out, "§aFIZYCZNY BLOK SABLE");
        // inspect_block without coordinates reports 0 64 0, an air block outside the plot grid,
        // for which getContaining returns null.
        has(out, "§7Pozycja: §fBlockPos{x=0, y=64, z=0}", "§7Bloek: §fBlock{minecraft:air}",
                "§7Znaleziono klasę SableCompanion", "§7Pobrano INSTANCE", "§7IsInPlotGrid: §ffalse",
                "§7Wywołano getContaining: null", "§7Statyczny blok (nie fizyczny)");
        has(out, "§aZnaleziono fizyczny blok RADIATION_SHIELD: §fBlockPos{x=1000000, y=64, z=1000000}",
                "§7Przeskanowano: §f11025 §7pozycji", "§aZnaleziono: §f1 §7fizycznych bloków RADIATION_SHIELD");
        // The rotation point sits 0.5 past each coordinate of the shield's plot block. The empty
        // cache count comes from the first debug_physical_entities, which runs before any uranium
        // exists.
        has(out, "§e=== SUB-LEVELE SABLE W POBLIŻU ===",
                "§aSub-level: §f" + id + " §7punkt obrotu: §f1000000.5, 64.5, 1000000.5", "§aZnaleziono: §f1 §7sub-leveli",
                "§e=== CACHE FIZYCZNYCH OBIEKTÓW ===", "§aZnaleziono: §f0 §7obiektów");
        // After the uranium at 0 64 -3 has ticked 20 times, the cache holds an entry whose name
        // contains the sub-level id and that has one shield. The seconds vary, so only the start
        // and middle of that line are checked.
        assertTrue(out.lines().anyMatch(l -> l.startsWith("§a") && l.contains(id)
                && l.contains(" §7osłony: §f1 §7ostatnia aktualizacja: §f")), out);
        has(out, "§aZnaleziono: §f1 §7obiektów");
    }

    @Test
    void blockSizeTurbineSpeedAndPumpSpeedShowSetRefuseAndTheConsoleGoesOnAfterErrors() throws IOException {
        // A block size in the config that is no number leaves the default.
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("galnorel_config.properties"), "block_size=abc\n");
        String out = ConsoleRun.run(dir, "/set_block_size", "/set_block_size 0.05", "/set_block_size",
                "/set_turbine_speed", "/set_turbine_speed 2048", "/set_turbine_speed 0.5", "/set_turbine_speed 1.2.3",
                "/no_such_command", "/set_turbine_speed", "place 2 64 -3 galnorel:pressure_pump",
                "/set_pump_speed 2 64 -3 32", "/set_pump_speed 2 64 -3 get", "/set_pump_speed 9 64 9 32",
                "/set_pump_speed 9 64 9 get");
        // The block size stays 1.0 both from the bad config and after 0.05 is refused by the 0.1
        // minimum. The turbine speed starts at 1024 and takes 2048. It then keeps 2048 through the
        // below-minimum, malformed and unknown commands, showing the console goes on after errors.
        has(out, "§eCurrent block size: §f1.0",
                "Float must not be less than 0.1, found 0.05 at position 15: ...lock_size <--[HERE]",
                "§eCurrent block size: §f1.0", "§eCurrent turbine shaft speed: §f1024.0",
                "§aTurbine shaft speed set to: §f2048.0",
                "Float must not be less than 1.0, found 0.5 at position 18: ...ine_speed <--[HERE]",
                "Invalid float '1.2.3' at position 18: ...ine_speed <--[HERE]", "Unknown command at position 0: <--[HERE]",
                "§eCurrent turbine shaft speed: §f2048.0");
        // The not-found message is expected twice, once for the set and once for the get at 9 64
        // 9, where no pump was placed. The get at 2 64 -3 shows 32 and reports no shaft
        // connection.
        String pump = "pompy na pozycji BlockPos{x=", at = "2, y=64, z=-3}", none = "§cNie znaleziono " + pump + "9, y=64, z=9}";
        has(out, "§aUstawiono prędkość " + pump + at + " na: §f32.0",
                "§ePrędkość " + pump + at + ": §f32.0 §7| §cNie połączony z shaft", none, none);
    }

    @Test
    void pumpSpeedAndUraniumPlayerDistanceAreForOperatorsOnly() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        SetPumpSpeedCommand.register(dispatcher);
        SetUraniumPlayerDistanceCommand.register(dispatcher);
        // A bare source built from a 0 and nulls.
        CommandSourceStack player = new CommandSourceStack(null, null, null, 0, null);
        for (String command : List.of("set_pump_speed 2 64 -3 32", "set_uranium_player_distance 5")) {
            // Both commands are hidden from that source, so parsing fails at position 0 exactly as
            // it would for an unknown name.
            assertEquals("Unknown command at position 0: <--[HERE]",
                    assertThrows(CommandSyntaxException.class, () -> dispatcher.execute(command, player)).getMessage());
        }
    }

    @Test
    void setStationLinksTheStationLookedAtAndPlayerDistanceStopsUraniumScansOutOfIt() {
        // Looking at 0 64 5 finds no station, so the first set_station is refused. Looking at the
        // intake links it to the separator at 4 64 -6, and use then prints the intake's connection
        // info.
        String out = ConsoleRun.run(dir, "place 0 64 -2 galnorel:fluid_intake", "place 4 64 -6 galnorel:steam_separator",
                "fill 2 64 -2 2 64 -2 galnorel:uranium", "fill 10 64 10 10 64 10 galnorel:uranium",
                "hold galnorel:dev_box_inspector", "sneak on", "look 0 64 5", "/set_station 4 64 -6",
                "look 0 64 -2", "/set_station 4 64 -6", "use",
                // Dev's block is 2.8 blocks from the uranium at 2 64 -2: out of distance 2, within 5.
                "/set_uranium_player_distance 2", "tick 20", "look 2 64 -2", "use",
                "/set_uranium_player_distance 5", "tick 20", "use");
        has(out, "Dev looks at 0 64 5",
                "§cMusisz patrzeć na stację lub stać na niej (intake/separator/turbine) aby ustawić połączenie");
        has(out, "§aUstawiono pozycję separatora na: §fBlockPos{x=4, y=64, z=-6}",
                "§6=== INFO POŁĄCZEŃ: Fluid Intake ===", "§ePozycja bloku: §fBlockPos{x=0, y=64, z=-2}",
                "§aPołączony z: §fBlock{galnorel:steam_separator} §7na pozycji: §fBlockPos{x=4, y=64, z=-6}");
        has(out, "§aUstawiono dystans gracza dla 2 uranów na: §f2.0 bloków");
        // With the distance at 2 the uranium at 2 64 -2 is not scanned and still reads 20.00°C.
        has(out, "§eAktualna temperatura: §f20.00°C", "§aUstawiono dystans gracza dla 2 uranów na: §f5.0 bloków");
        // With the distance at 5 the scan runs, and after 20 more ticks the same uranium reads
        // 520.00°C.
        has(out, "§eAktualna temperatura: §f520.00°C");
    }
}
