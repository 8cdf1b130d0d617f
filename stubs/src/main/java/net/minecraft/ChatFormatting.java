// Stand-in for Minecraft 1.21.1's ChatFormatting (not the real game): the § codes.
package net.minecraft;

public enum ChatFormatting {
    GRAY('7'), DARK_GRAY('8');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
