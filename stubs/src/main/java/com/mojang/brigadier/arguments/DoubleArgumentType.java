// Stand-in for brigadier (not the real library).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class DoubleArgumentType extends NumberArgumentType<Double> {
    private DoubleArgumentType(double min) { super("Double", min, Double::valueOf); }

    public static DoubleArgumentType doubleArg() { return doubleArg(-Double.MAX_VALUE); }
    /**
     * Takes no maximum, unlike brigadier's, which also bounds the value above.
     */
    public static DoubleArgumentType doubleArg(double min) { return new DoubleArgumentType(min); }
    public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }
}
