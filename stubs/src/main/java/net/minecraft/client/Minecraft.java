// Stand-in for Minecraft 1.21.1's client (not the real game client): one player and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    // Stand-in: the client player of the console's server player, as in single player.
    public void setPlayer(ServerPlayer serverPlayer) { player = new LocalPlayer(serverPlayer); }

    public void setScreen(Screen screen) {
        if (this.screen != null && screen == null) System.out.println("Screen closed");
        this.screen = screen;
        if (screen == null) return;
        screen.init(this, 320, 240);
        System.out.println("Screen opened: " + screen.getTitle().getString());
    }
}
