// Stand-in for brigadier (not the real library).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    /**
     * No word() or greedyString() here, unlike brigadier.
     */
    public static StringArgumentType string() { return new StringArgumentType(); }

    public String parse(StringReader reader) throws CommandSyntaxException { return reader.readString(); }
}
