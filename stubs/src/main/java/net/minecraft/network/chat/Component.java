// Stand-in for Minecraft 1.21.1's Component (not the real game): literal and translatable text.
package net.minecraft.network.chat;

public interface Component {
    /** The text: literal, or the translation from assets/<ns>/lang/en_us.json (else the key); § codes kept. */
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, false); }

    static MutableComponent translatable(String key) { return new MutableComponent(key, true); }
}
