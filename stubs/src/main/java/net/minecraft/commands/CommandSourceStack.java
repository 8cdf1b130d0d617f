// Stand-in for Minecraft 1.21.1's CommandSourceStack (not the real game): feedback goes to the console.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    @Nullable private final Entity entity;
    private final Vec3 worldPosition;
    private final ServerLevel level;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(@Nullable Entity entity, Vec3 worldPosition, ServerLevel level, int permissionLevel, MinecraftServer server) {
        this.entity = entity;
        this.worldPosition = worldPosition;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return worldPosition; }
    @Nullable public Entity getEntity() { return entity; }
    @Nullable public ServerPlayer getPlayer() { return entity instanceof ServerPlayer player ? player : null; }
    public MinecraftServer getServer() { return server; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * allowLogging is ignored here; the game can also relay the message to operators and the log.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { System.out.println(message.get().getString()); }
    /**
     * Printed plainly, where the game sends it to the source styled red.
     */
    public void sendFailure(Component message) { System.out.println(message.getString()); }
}
