// Stand-in for Minecraft 1.21.1's AbstractWidget (not the real game client): drawn as a text line.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
    private final int x, y;
    private final Component message;

    /**
     * Width and height are dropped in this stub, unlike the game's widget, which keeps them.
     */
    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Always draws, unlike the game's widget, which skips invisible ones and tracks hovering
        // first.
        renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    public Component getMessage() { return message; }
    public int getX() { return x; }
    public int getY() { return y; }
}
