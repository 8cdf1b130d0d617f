package com.galnorel.block.entity;

import com.galnorel.radiation.RadiationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runs once per server tick, after the tick completes.
 */
@EventBusSubscriber
public class UraniumBlockEntityTicker {

    private static final List<UraniumBlockEntity> uraniumEntities = new CopyOnWriteArrayList<>();

    public static void registerUraniumEntity(UraniumBlockEntity entity) {
        // Linear check that keeps an entity from being listed twice.
        if (!uraniumEntities.contains(entity)) {
            uraniumEntities.add(entity);
        }
    }

    public static void unregisterUraniumEntity(UraniumBlockEntity entity) {
        uraniumEntities.remove(entity);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Очищаем недействительные сущности
        List<UraniumBlockEntity> toRemove = new ArrayList<>();
        // Removed or client-side entities are dropped before scanning.
        for (UraniumBlockEntity entity : uraniumEntities) {
            if (entity.isRemoved()) {
                toRemove.add(entity);
            } else if (entity.getLevel() == null || entity.getLevel().isClientSide()) {
                toRemove.add(entity);
            }
        }
        uraniumEntities.removeAll(toRemove);

        // Вызываем scanTick для всех сущностей
        List<UraniumBlockEntity> entitiesCopy = new ArrayList<>(uraniumEntities);
        for (UraniumBlockEntity uraniumBE : entitiesCopy) {
            uraniumBE.scanTick();
        }

        // Обновляем радиацию для всех игроков
        // Every online player is updated, in any level and also once no uranium is left.
        for (Player player : event.getServer().getPlayerList().getPlayers()) {
            double radiationCounter = 0.0;

            // Получаем все группы урана из кэша
            Map<BlockPos, Set<BlockPos>> uraniumGroups = UraniumBlockEntity.getUraniumGroups();

            for (Set<BlockPos> group : uraniumGroups.values()) {
                int groupSize = group.size();

                // Расстояние зависит от размера группы (5 для 1, 10 для 2, 15 для 3)
                double range = groupSize * 5;
                boolean inRange = false;
                for (BlockPos uraniumPos : group) {
                    double distance = Math.sqrt(
                            Math.pow(player.getX() - uraniumPos.getX(), 2) +
                                    Math.pow(player.getY() - uraniumPos.getY(), 2) +
                                    Math.pow(player.getZ() - uraniumPos.getZ(), 2)
                    );
                    // The comparison is strict: a player exactly at range does not count. Only a
                    // member whose entity stands in the player's level counts.
                    if (distance < range && player.level().getBlockEntity(uraniumPos) instanceof UraniumBlockEntity) {
                        inRange = true;
                    }
                }

                if (inRange) {
                    // Each group in range adds 100 per member. Groups of 2 and 3 both in
                    // range give 500.
                    radiationCounter += groupSize * 100.0;
                }
            }
            // Overwritten every tick, so it drops to 0 once no group is in range.
            RadiationManager.setPlayerRadiation(player.getUUID(), radiationCounter);
        }
    }
}
