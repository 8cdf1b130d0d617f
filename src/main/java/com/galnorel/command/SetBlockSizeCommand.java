/*
 * Keeps one global block size for the mod in a static field, exposes it through an operator
 * command, and saves it to config/galnorel_config.properties. The class initializer loads the file
 * once. The set branch of the command overwrites the field and rewrites the file straight away,
 * and other code reads the value through the public getter. Both paths are relative, so they
 * resolve against the server's working directory.
 */
package com.galnorel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class SetBlockSizeCommand {
    /**
     * Shared by every level. It stays 1.0 when the file is missing, has no block_size key, or
     * holds a number that cannot be parsed.
     */
    private static float blockSize = 1.0f; // Default 1 block = 1 block
    private static final String CONFIG_FILE = "galnorel_config.properties";
    
    static {
        // Load config on class initialization
        loadConfig();
    }
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // With no argument the command reports the current size. With an argument, Brigadier
        // rejects values below 0.1 before setBlockSize runs. The method reference resolves to the
        // CommandContext overload because executes expects a Command.
        dispatcher.register(Commands.literal("set_block_size")
            .requires(source -> source.hasPermission(2)) // Requires operator permissions
            .then(Commands.argument("size", FloatArgumentType.floatArg(0.1f))
                .executes(SetBlockSizeCommand::setBlockSize))
            .executes(SetBlockSizeCommand::getBlockSize)); // Show current size if no size argument
    }

    private static int setBlockSize(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        float size = FloatArgumentType.getFloat(context, "size");
        
        // The field changes before the write, so the new size stays in effect for this run even if
        // saving fails.
        blockSize = size;
        saveConfig(); // Save to file
        
        source.sendSuccess(() -> Component.literal("§aBlock size set to: §f" + size), true);
        return 1;
    }

    private static int getBlockSize(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        source.sendSuccess(() -> Component.literal("§eCurrent block size: §f" + blockSize), true);
        return 1;
    }
    
    /**
     * The level argument is ignored, so every caller gets the same global value.
     */
    public static float getBlockSize(Level level) {
        return blockSize;
    }
    
    private static void saveConfig() {
        try {
            File configDir = new File("config");
            if (!configDir.exists()) {
                // If the directory still cannot be created, the FileWriter below throws and the
                // catch only prints the stack trace.
                configDir.mkdirs();
            }
            
            File configFile = new File(configDir, CONFIG_FILE);
            Properties props = new Properties();
            // Only block_size is written, and store replaces the whole file, so any other keys in
            // it are dropped.
            props.setProperty("block_size", String.valueOf(blockSize));
            
            try (FileWriter writer = new FileWriter(configFile)) {
                props.store(writer, "Thermal Kinetic Expansion Configuration");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private static void loadConfig() {
        try {
            File configFile = new File("config", CONFIG_FILE);
            if (configFile.exists()) {
                Properties props = new Properties();
                try (FileReader reader = new FileReader(configFile)) {
                    props.load(reader);
                    String sizeStr = props.getProperty("block_size");
                    if (sizeStr != null) {
                        // No range check is made here, so a hand-edited value below 0.1 is taken
                        // as it is. A non-numeric value throws, and the field keeps its previous
                        // value.
                        blockSize = Float.parseFloat(sizeStr);
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
