// Stand-in for brigadier (not the real library).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Function;

// Shared by the number types here: a word of digits, '.' and '-', not below min.
abstract class NumberArgumentType<T extends Comparable<T>> implements ArgumentType<T> {
    private final String kind;
    private final T min;
    private final Function<String, T> valueOf;

    NumberArgumentType(String kind, T min, Function<String, T> valueOf) {
        this.kind = kind;
        this.min = min;
        this.valueOf = valueOf;
    }

    /**
     * Takes the whole unquoted word, where brigadier reads only number characters, and checks no
     * maximum.
     */
    public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString(), k = kind.toLowerCase();
        T value = null;
        try {
            if (word.matches("[0-9.-]+")) value = valueOf.apply(word);
        } catch (NumberFormatException ignored) {
        }
        if (value == null) throw new CommandSyntaxException(word.isEmpty() ? "Expected " + k : "Invalid " + k + " '" + word + "'", reader.getString(), start);
        if (value.compareTo(min) < 0) throw new CommandSyntaxException(kind + " must not be less than " + min + ", found " + value, reader.getString(), start);
        return value;
    }
}
