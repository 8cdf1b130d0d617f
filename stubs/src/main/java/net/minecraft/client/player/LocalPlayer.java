// Stand-in for Minecraft 1.21.1's LocalPlayer (not the real game client): mirrors the server's player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    public final ClientPacketListener connection;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        connection = new ClientPacketListener(serverPlayer);
    }

    public Inventory getInventory() { return serverPlayer.getInventory(); }

    // As the close packet does: the server's menu closes too.
    public void closeContainer() {
        serverPlayer.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }
}
