// Stand-in for Minecraft 1.21.1's EditBox (not the real game client): drawn as "[message: value]".
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Consumer<String> responder;
    private boolean responding;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }

    // The responder sees each value set (32 characters at most), except an unchanged one set from inside it.
    public void setValue(String text) {
        boolean again = responding && text.equals(value), outer = !responding;
        value = text.length() > 32 ? text.substring(0, 32) : text;
        if (responder == null || again) return;
        responding = true;
        try { responder.accept(text); } finally { if (outer) responding = false; }
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawString(font, "[" + getMessage().getString() + ": " + value + "]", getX(), getY(), 0xE0E0E0);
    }
}
