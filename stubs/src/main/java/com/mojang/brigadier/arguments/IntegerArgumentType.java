// Stand-in for brigadier (not the real library).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType extends NumberArgumentType<Integer> {
    private IntegerArgumentType(int min) { super("Integer", min, Integer::valueOf); }

    public static IntegerArgumentType integer() { return integer(Integer.MIN_VALUE); }
    /**
     * No integer(min, max) overload here, unlike brigadier.
     */
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
}
