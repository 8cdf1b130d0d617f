/*
 * Models uranium blocks that heat nearby pressure boxes, with heat depending on how many uranium
 * blocks touch and how much shielding is nearby. Each instance registers its position in a static
 * set and with UraniumBlockEntityTicker, which calls scanTick once per server tick. While a player
 * is within playerDistance, every 20th such call runs scanSubLevels. That scan merges touching
 * uranium blocks into groups kept in two static maps (member to leader, leader to members). Only
 * the group's leader totals shield blocks on nearby Sable sub-levels, derives a target
 * temperature, eases actualTemperature toward it and writes it into pressure boxes; other members
 * read the leader's values through the getLeader methods.
 */
package com.galnorel.block.entity;

import com.galnorel.ThermalKineticExpansion;
import com.galnorel.block.ModBlocks;
import com.galnorel.command.SetBlockSizeCommand;
import com.galnorel.pressure.box.PressureBox;
import com.galnorel.pressure.box.PressureBoxManager;
import com.galnorel.util.PhysicalEntityCache;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * On a non-leader only groupSize is refreshed by scans, so its shield and temperature fields keep
 * their defaults or loaded values.
 */
public class UraniumBlockEntity extends BlockEntity {

    // Результаты сканирования под-уровней
    private int subLevelShieldCount = 0;
    /**
     * Number of sub-levels in the last leader scan whose shield total came from
     * subLevelShieldCache instead of a fresh block sweep.
     */
    private int fromCacheCount = 0;

    // Параметры группы и температуры
    private int groupSize = 1;
    /**
     * Target temperature for the group, never below 20 after a scan.
     */
    private double groupTemperature = 20.0;
    /**
     * Lags behind groupTemperature by at most 500 per scan; this is the value pushed into pressure
     * boxes.
     */
    private double actualTemperature = 20.0;
    private double temperatureReduction = 0.0;
    /**
     * Radius in blocks; scanTick compares squared distances, so 64 becomes 4096.
     */
    private double playerDistance = 64.0;

    /**
     * Counts only calls made while a player is in range, so scans pause rather than catch up when
     * nobody is near.
     */
    private int scanTimer = 0;
    private int tickCounter = 0;
    /**
     * Measured in scanTick calls, which the ticker makes once per server tick.
     */
    private static final int SCAN_INTERVAL = 20; // 1 сек
    private static final double TEMPERATURE_CHANGE_PER_SCAN = 500.0;
    private int pressureBoxUpdateTimer = 0;
    /**
     * A value of 1 means boxes are refreshed on every leader scan.
     */
    private static final int PRESSURE_BOX_UPDATE_INTERVAL = 1; // в сканах

    // Кэш числа экранов по ID под-уровня
    private final Map<UUID, Integer> subLevelShieldCache = new HashMap<>();

    // Кэш группы (статический, общий для всех)
    private static final Map<BlockPos, BlockPos> uraniumGroupCache = new HashMap<>();
    /**
     * Leader position to its member set; uraniumGroupCache above holds the reverse mapping from
     * each member to its leader.
     */
    private static final Map<BlockPos, Set<BlockPos>> uraniumGroups = new HashMap<>();

    // Глобальный список всех позиций урана
    private static final Set<BlockPos> allUraniumPositions = ConcurrentHashMap.newKeySet();

    public UraniumBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.URANIUM.get(), pos, state);
        // Static registries are shared by every level and by the client's copies, so the set is
        // concurrent. setRemoved undoes both registrations; a client copy leaves the position.
        allUraniumPositions.add(pos);
        UraniumBlockEntityTicker.registerUraniumEntity(this);
    }

    @Override
    public void setRemoved() {
        if (level == null || !level.isClientSide()) allUraniumPositions.remove(worldPosition);
        UraniumBlockEntityTicker.unregisterUraniumEntity(this);
        super.setRemoved();
    }

    /**
     * Returns a new set holding only the registered positions where this level currently has a
     * uranium block entity; other entries stay in the registry.
     */
    public static Set<BlockPos> getAllUraniumPositions(ServerLevel level) {
        Set<BlockPos> validPositions = new HashSet<>();
        for (BlockPos pos : allUraniumPositions) {
            if (level.getBlockEntity(pos) instanceof UraniumBlockEntity) {
                validPositions.add(pos);
            }
        }
        return validPositions;
    }

    /**
     * Returns the live shared map, not a copy; the ticker iterates it directly.
     */
    public static Map<BlockPos, Set<BlockPos>> getUraniumGroups() {
        return uraniumGroups;
    }

    /**
     * Shield weight per block: boron 80, silver 3, radiation shield and lead 1 each, anything else
     * 0; e.g. two lead and one boron give 82.
     */
    private static int getShieldValue(BlockState state) {
        if (state.is(ModBlocks.RADIATION_SHIELD.get())) return 1;
        if (state.is(ModBlocks.BORON.get())) return 80;
        if (state.is(ModBlocks.SILVER.get())) return 3;
        if (state.is(ModBlocks.LEAD.get())) return 1;
        return 0;
    }

    public void scanTick() {
        if (level == null || level.isClientSide()) return;

        boolean hasPlayerInRange = false;
        if (level instanceof ServerLevel serverLevel) {
            for (ServerPlayer player : serverLevel.players()) {
                double distance = player.blockPosition().distSqr(worldPosition);
                if (distance <= playerDistance * playerDistance) {
                    hasPlayerInRange = true;
                    break;
                }
            }
        }
        // With nobody in range scanTimer does not advance.
        if (!hasPlayerInRange) return;

        scanTimer++;
        if (scanTimer >= SCAN_INTERVAL) {
            scanTimer = 0;
            scanSubLevels();
        }
    }

    private void scanSubLevels() {
        try {
            // Grouping is refreshed first so the leader lookup and groupSize below reflect current
            // blocks.
            updateUraniumGroup();
            BlockPos leaderPos = uraniumGroupCache.get(worldPosition);
            if (leaderPos == null) leaderPos = worldPosition;

            Set<BlockPos> group = uraniumGroups.get(leaderPos);
            // If no set is stored under the leader key, a one-block set keyed by this position is
            // stored so groupSize is at least 1.
            if (group == null || group.isEmpty()) {
                group = new HashSet<>();
                group.add(worldPosition);
                uraniumGroups.put(worldPosition, group);
            }
            groupSize = group.size();

            // Members that are not the leader stop here.
            if (leaderPos != null && !leaderPos.equals(worldPosition)) return;

            tickCounter++;
            if (tickCounter >= 5) tickCounter = 0;

            try {
                int scanRange = 10;
                int totalShields = 0;
                // Local count is copied to the field only after the loop ends, so a failed scan
                // leaves both fields at zero instead of a partial value.
                int fromCacheCount = 0;

                // Cube reaching 10 blocks each way from the block's corner coordinates.
                BoundingBox3dc boundingBox = new BoundingBox3d(
                        worldPosition.getX() - scanRange, worldPosition.getY() - scanRange, worldPosition.getZ() - scanRange,
                        worldPosition.getX() + scanRange, worldPosition.getY() + scanRange, worldPosition.getZ() + scanRange
                );

                Iterable<SubLevel> intersectingSubLevels = Sable.HELPER.getAllIntersecting(level, boundingBox);
                Set<UUID> inRangeSubLevels = new HashSet<>();

                for (SubLevel subLevel : intersectingSubLevels) {
                    UUID uuid = subLevel.getUniqueId();
                    inRangeSubLevels.add(uuid);

                    Pose3dc pose = subLevel.logicalPose();
                    double worldX = pose.rotationPoint().x();
                    double worldY = pose.rotationPoint().y();
                    double worldZ = pose.rotationPoint().z();

                    // A cached total is reused while the sub-level stays in range, so blocks
                    // changed on it after its first sweep count only once it leaves range and its
                    // entry is pruned.
                    if (subLevelShieldCache.containsKey(uuid)) {
                        int shieldCount = subLevelShieldCache.get(uuid);
                        fromCacheCount++;
                        totalShields += shieldCount;
                    } else {
                        // Sweeps 31 x 31 x 31 = 29791 positions around the sub-level's rotation
                        // point, read from this level's block states.
                        int shieldScanRange = 15;
                        int shieldCount = 0;

                        for (int dx = -shieldScanRange; dx <= shieldScanRange; dx++) {
                            for (int dy = -shieldScanRange; dy <= shieldScanRange; dy++) {
                                for (int dz = -shieldScanRange; dz <= shieldScanRange; dz++) {
                                    // Each coordinate is floored; e.g. worldX 3.7 with dx -1 gives
                                    // floor(2.7) = 2.
                                    BlockPos giantPos = new BlockPos(
                                            (int) Math.floor(worldX + dx),
                                            (int) Math.floor(worldY + dy),
                                            (int) Math.floor(worldZ + dz)
                                    );
                                    BlockState blockState = level.getBlockState(giantPos);
                                    int shieldValue = getShieldValue(blockState);
                                    if (shieldValue > 0) {
                                        shieldCount += shieldValue;
                                    }
                                }
                            }
                        }

                        subLevelShieldCache.put(uuid, shieldCount);
                        PhysicalEntityCache.put(uuid, subLevel.toString(), shieldCount);
                        totalShields += shieldCount;
                    }
                }

                // Drops cache entries for sub-levels that were not found this scan.
                subLevelShieldCache.keySet().removeIf(uuid -> !inRangeSubLevels.contains(uuid));

                subLevelShieldCount = totalShields;
                this.fromCacheCount = fromCacheCount;

            } catch (NoClassDefFoundError e) {
                subLevelShieldCount = 0;
                this.fromCacheCount = 0;
            } catch (Exception e) {
                subLevelShieldCount = 0;
                this.fromCacheCount = 0;
            }

            float blockSize = SetBlockSizeCommand.getBlockSize(level);
            // Example: 2 blocks, blockSize 1, 30 shield points gives 100000 - 15000 = 85000; with
            // blockSize 1 each block needs 100 shield points to cancel its 50000.
            double temperature = (groupSize * 50000.0) - (500.0 * blockSize * subLevelShieldCount);
            groupTemperature = Math.max(temperature, 20.0);

            double totalReduction = 0.0;
            // Sweeps 21 x 21 x 21 = 9261 positions; each pressure-relief block with a redstone
            // signal above 0 from any neighbour subtracts its own reduction value.
            for (int x = -10; x <= 10; x++) {
                for (int y = -10; y <= 10; y++) {
                    for (int z = -10; z <= 10; z++) {
                        BlockPos checkPos = worldPosition.offset(x, y, z);
                        if (level.getBlockState(checkPos).is(ModBlocks.PRESSURE_RELIEF.get())) {
                            if (level.getBlockEntity(checkPos) instanceof PressureReliefBlockEntity relief) {
                                int signal = level.getBestNeighborSignal(checkPos);
                                if (signal > 0) {
                                    totalReduction += relief.getTemperatureReduction();
                                }
                            }
                        }
                    }
                }
            }

            groupTemperature = Math.max(20.0, groupTemperature - totalReduction);

            // Example: from 20 toward 85000, one scan reaches 520, and the target is reached after
            // 170 scans (84980 / 500, rounded up).
            if (actualTemperature < groupTemperature) {
                actualTemperature = Math.min(actualTemperature + TEMPERATURE_CHANGE_PER_SCAN, groupTemperature);
            } else if (actualTemperature > groupTemperature) {
                actualTemperature = Math.max(actualTemperature - TEMPERATURE_CHANGE_PER_SCAN, groupTemperature);
            }

            pressureBoxUpdateTimer++;
            if (pressureBoxUpdateTimer >= PRESSURE_BOX_UPDATE_INTERVAL) {
                pressureBoxUpdateTimer = 0;
                updateNearbyPressureBoxes();
            }

            setChanged();

        } catch (Exception e) {
            // Any other failure skips the rest of the scan, so temperatures keep their previous
            // values.
            ThermalKineticExpansion.LOGGER.error("Uranium scan failed at {}", worldPosition, e);
        }
    }

    /**
     * Called at the start of every scan; it maintains the static maps and grows the group by one
     * layer of touching blocks per call.
     */
    private void updateUraniumGroup() {
        BlockPos leaderPos = uraniumGroupCache.get(worldPosition);
        // A position with no leader becomes a one-block group led by itself and does not grow on
        // this call; it grows on the next scan.
        if (leaderPos == null) {
            Set<BlockPos> newGroup = new HashSet<>();
            newGroup.add(worldPosition);
            uraniumGroups.put(worldPosition, newGroup);
            uraniumGroupCache.put(worldPosition, worldPosition);
            return;
        }

        Set<BlockPos> group = uraniumGroups.get(leaderPos);
        if (group == null) {
            Set<BlockPos> newGroup = new HashSet<>();
            newGroup.add(worldPosition);
            uraniumGroups.put(worldPosition, newGroup);
            uraniumGroupCache.put(worldPosition, worldPosition);
            return;
        }

        Set<BlockPos> toRemove = new HashSet<>();
        for (BlockPos pos : group) {
            // Members whose block is no longer uranium are dropped, along with their
            // member-to-leader entries.
            if (!level.getBlockState(pos).is(ModBlocks.URANIUM.get())) {
                toRemove.add(pos);
            }
        }

        if (!toRemove.isEmpty()) {
            group.removeAll(toRemove);
            for (BlockPos pos : toRemove) {
                uraniumGroupCache.remove(pos);
            }
        }

        // When the leader itself was removed, the member with the lowest Y, then Z, then X takes
        // over.
        if (!group.contains(leaderPos)) {
            if (group.isEmpty()) {
                uraniumGroups.remove(leaderPos);
                return;
            }

            BlockPos newLeader = group.stream()
                    .min((a, b) -> {
                        // Example: (5,3,1) and (2,3,0) tie on Y, and Z 0 is lower, so (2,3,0)
                        // leads.
                        if (a.getY() != b.getY()) return a.getY() - b.getY();
                        if (a.getZ() != b.getZ()) return a.getZ() - b.getZ();
                        return a.getX() - b.getX();
                    })
                    .orElse(worldPosition);

            // The same set object is moved to the new key, and every member is pointed at the new
            // leader.
            uraniumGroups.put(newLeader, group);
            uraniumGroups.remove(leaderPos);
            for (BlockPos pos : group) {
                uraniumGroupCache.put(pos, newLeader);
            }
            leaderPos = newLeader;
        }

        // Range 1 covers all 26 neighbours, diagonals included.
        int range = 1;
        // Iterates a copy because group is extended inside the loop; blocks added now are only
        // expanded from on the next scan, so an n-block chain joins over several scans.
        Set<BlockPos> currentGroup = new HashSet<>(group);
        for (BlockPos pos : currentGroup) {
            for (int dx = -range; dx <= range; dx++) {
                for (int dy = -range; dy <= range; dy++) {
                    for (int dz = -range; dz <= range; dz++) {
                        BlockPos neighborPos = pos.offset(dx, dy, dz);
                        if (level.getBlockState(neighborPos).is(ModBlocks.URANIUM.get())) {
                            if (!group.contains(neighborPos)) {
                                group.add(neighborPos);
                                // The joined block is pointed at this group's leader.
                                uraniumGroupCache.put(neighborPos, leaderPos);
                                // The joined block may have led a one-block group of its own.
                                uraniumGroups.remove(neighborPos);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums shield weights over a cube of side 2 * range + 1; range 1 reads 27 blocks.
     */
    private int countShieldsAroundPosition(Level level, BlockPos centerPos, int range) {
        int count = 0;
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -range; dy <= range; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    BlockPos pos = centerPos.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(pos);
                    count += getShieldValue(state);
                }
            }
        }
        return count;
    }

    /**
     * Only the leader writes. Every box holding any group member takes actualTemperature. Every
     * box holding no uranium at all cools by 50 per call, never below 20, and is marked without
     * uranium; a box holding another group is left to that group's leader.
     */
    private void updateNearbyPressureBoxes() {
        try {
            BlockPos leaderPos = uraniumGroupCache.get(worldPosition);
            if (leaderPos == null || !leaderPos.equals(worldPosition)) {
                return;
            }

            Set<BlockPos> group = uraniumGroups.get(leaderPos);
            if (group == null || group.isEmpty()) {
                // This fallback set is used only for this call and is not stored.
                group = new HashSet<>();
                group.add(worldPosition);
            }

            for (PressureBox box : PressureBoxManager.getPressureBoxes().values()) {
                boolean boxHasUraniumInside = false;
                for (BlockPos uraniumPos : group) {
                    if (isInsideBox(uraniumPos, box)) {
                        boxHasUraniumInside = true;
                        break;
                    }
                }

                if (boxHasUraniumInside) {
                    box.setTemperature(actualTemperature);
                    box.setHasUranium(true);
                } else if (allUraniumPositions.stream().noneMatch(pos -> isInsideBox(pos, box))) {
                    double currentTemp = box.getTemperature();
                    if (currentTemp > 20.0) {
                        // Example: a box at 1020 drops to 970 on this call, and reaches 20 after
                        // 20 calls.
                        box.setTemperature(Math.max(20.0, currentTemp - 50.0));
                    }
                    box.setHasUranium(false);
                }
            }
        } catch (Exception e) {
            ThermalKineticExpansion.LOGGER.error("Pressure box update failed at {}", worldPosition, e);
        }
    }

    /**
     * Bounds are inclusive on every axis, so a box whose min equals its max holds one block.
     */
    private boolean isInsideBox(BlockPos pos, PressureBox box) {
        return pos.getX() >= box.getMinPos().getX() && pos.getX() <= box.getMaxPos().getX() &&
                pos.getY() >= box.getMinPos().getY() && pos.getY() <= box.getMaxPos().getY() &&
                pos.getZ() >= box.getMinPos().getZ() && pos.getZ() <= box.getMaxPos().getZ();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        // Only per-entity values are saved; the static group maps are rebuilt by scans after
        // loading.
        tag.putInt("SubLevelShieldCount", subLevelShieldCount);
        tag.putInt("FromCacheCount", fromCacheCount);
        tag.putInt("GroupSize", groupSize);
        tag.putDouble("GroupTemperature", groupTemperature);
        tag.putDouble("ActualTemperature", actualTemperature);
        tag.putDouble("TemperatureReduction", temperatureReduction);
        tag.putDouble("PlayerDistance", playerDistance);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        subLevelShieldCount = tag.getInt("SubLevelShieldCount");
        fromCacheCount = tag.getInt("FromCacheCount");
        // A tag without GroupSize reads 0, which holds until the next scan sets it.
        groupSize = tag.getInt("GroupSize");
        groupTemperature = tag.getDouble("GroupTemperature");
        if (groupTemperature < 20.0) groupTemperature = 20.0;
        actualTemperature = tag.getDouble("ActualTemperature");
        if (actualTemperature < 20.0) actualTemperature = 20.0;
        temperatureReduction = tag.getDouble("TemperatureReduction");
        // Tags without this key keep the default of 64.
        if (tag.contains("PlayerDistance")) {
            playerDistance = tag.getDouble("PlayerDistance");
        }
    }

    // Геттеры и сеттеры
    public int getSubLevelShieldCount() { return subLevelShieldCount; }
    public int getFromCacheCount() { return fromCacheCount; }
    public int getGroupSize() { return groupSize; }
    public double getGroupTemperature() { return groupTemperature; }
    public double getActualTemperature() { return actualTemperature; }
    public void setActualTemperature(double actualTemperature) {
        this.actualTemperature = Math.max(20.0, actualTemperature);
        setChanged();
    }
    public double getTemperatureReduction() { return temperatureReduction; }
    public void setTemperatureReduction(double temperatureReduction) {
        this.temperatureReduction = temperatureReduction;
        setChanged();
    }
    public double getPlayerDistance() { return playerDistance; }
    public void setPlayerDistance(double playerDistance) {
        this.playerDistance = playerDistance;
        setChanged();
    }

    /**
     * Null until this position has gone through a scan.
     */
    public BlockPos getGroupLeader() {
        return uraniumGroupCache.get(worldPosition);
    }

    /**
     * Uses its own value when it leads or has no leader yet, and returns 0 when the leader
     * position has no uranium block entity.
     */
    public int getLeaderShieldCount() {
        BlockPos leaderPos = getGroupLeader();
        if (leaderPos == null || leaderPos.equals(worldPosition)) {
            return subLevelShieldCount;
        }
        if (level.getBlockEntity(leaderPos) instanceof UraniumBlockEntity leaderBE) {
            return leaderBE.getSubLevelShieldCount();
        }
        return 0;
    }

    public int getLeaderFromCacheCount() {
        BlockPos leaderPos = getGroupLeader();
        if (leaderPos == null || leaderPos.equals(worldPosition)) {
            return fromCacheCount;
        }
        if (level.getBlockEntity(leaderPos) instanceof UraniumBlockEntity leaderBE) {
            return leaderBE.getFromCacheCount();
        }
        return 0;
    }

    /**
     * Same lookup as the other leader getters, but the fallback is 1, the size of a lone block.
     */
    public int getLeaderGroupSize() {
        BlockPos leaderPos = getGroupLeader();
        if (leaderPos == null || leaderPos.equals(worldPosition)) {
            return groupSize;
        }
        if (level.getBlockEntity(leaderPos) instanceof UraniumBlockEntity leaderBE) {
            return leaderBE.getGroupSize();
        }
        return 1;
    }
}
