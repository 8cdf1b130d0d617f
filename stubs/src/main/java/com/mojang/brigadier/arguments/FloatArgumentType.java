// Stand-in for brigadier (not the real library).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class FloatArgumentType extends NumberArgumentType<Float> {
    private FloatArgumentType(float min) { super("Float", min, Float::valueOf); }

    public static FloatArgumentType floatArg() { return floatArg(-Float.MAX_VALUE); }
    /**
     * Takes no maximum, unlike brigadier's, which also bounds the value above.
     */
    public static FloatArgumentType floatArg(float min) { return new FloatArgumentType(min); }
    public static float getFloat(CommandContext<?> context, String name) { return context.getArgument(name, Float.class); }
}
