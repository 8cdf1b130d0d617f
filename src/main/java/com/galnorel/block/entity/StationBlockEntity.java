/*
 * Base class for stations that find the next station of a steam chain along fluid pipes: an intake
 * looks for a steam separator, a separator for a turbine, and a turbine for nothing.
 * scanConnections starts a depth-first search at the station. findConnectedStation follows pipe
 * blocks only through their connected sides and returns the first matching block. The result is
 * kept in connectedStationPos and saved as three ints. On server load a scan runs if nothing was
 * stored, and tick retries every 20 ticks while no connection exists.
 */
package com.galnorel.block.entity;

import com.galnorel.block.FluidPipeBlock;
import com.galnorel.block.ModBlocks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class StationBlockEntity extends BlockEntity {
    
    /**
     * Null means no downstream station is known. Once set, tick stops rescanning, so later changes
     * come only from scanConnections or setConnectedStationPos.
     */
    protected BlockPos connectedStationPos = null;
    /**
     * Counts ticks since the last retry; it is not saved.
     */
    private int scanCooldown = 0;
    private static final int SCAN_INTERVAL = 20;
    
    /**
     * 站类型枚举
     */
    protected enum StationType {
        INTAKE,     // 进气口
        SEPARATOR,  // 蒸汽分离舱
        TURBINE     // 透平机
    }
    
    /**
     * Decides which block checkIfValidTarget accepts as a target.
     */
    protected abstract StationType getStationType();
    
    public StationBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
    
    @Override
    public void onLoad() {
        super.onLoad();
        // Scans only on the server, and only when NBT did not already supply a connection.
        if (this.level != null && !this.level.isClientSide() && this.connectedStationPos == null) {
            scanConnections(this.level, this.getBlockPos());
        }
    }
    
    public BlockPos getConnectedStationPos() {
        return connectedStationPos;
    }
    
    /**
     * 扫描连接（沿管道递归搜索）
     */
    public void scanConnections(Level level, BlockPos pos) {
        // One visited set is shared by the whole recursion, so every position is expanded at most
        // once and loops in the pipe network end.
        Set<BlockPos> visited = new HashSet<>();
        this.connectedStationPos = findConnectedStation(level, pos, null, visited);
    }
    
    private BlockPos findConnectedStation(Level level, BlockPos pos, Direction fromDirection, Set<BlockPos> visited) {
        // Once 101 positions have been recorded, every further call returns null, which caps the
        // search.
        if (visited.contains(pos) || visited.size() > 100) {
            return null;
        }
        visited.add(pos);
        
        BlockState state = level.getBlockState(pos);
        
        // A null direction marks the root call at the station itself. All six neighbours are
        // tried: pipes by recursion, and other blocks directly as targets.
        if (fromDirection == null) {
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = pos.relative(dir);
                BlockState neighborState = level.getBlockState(neighborPos);
                
                if (neighborState.getBlock() instanceof FluidPipeBlock) {
                    BlockPos result = findConnectedStation(level, neighborPos, dir.getOpposite(), visited);
                    if (result != null) {
                        return result;
                    }
                }
                
                if (!neighborPos.equals(this.getBlockPos())) {
                    BlockPos result = checkIfValidTarget(neighborPos, neighborState);
                    if (result != null) {
                        return result;
                    }
                }
            }
            return null;
        } else {
            if (state.getBlock() instanceof FluidPipeBlock) {
                for (Direction direction : Direction.values()) {
                    // From a pipe, the search follows only sides whose connection property is
                    // true, never the side it entered from.
                    if (direction != fromDirection && state.getValue(getPropertyForDirection(direction))) {
                        BlockPos result = findConnectedStation(level, pos.relative(direction), direction.getOpposite(), visited);
                        if (result != null) {
                            return result;
                        }
                    }
                }
                return null;
            } else {
                // A non-pipe block reached through pipes is tested as a target; reaching this
                // station's own block yields null.
                if (!pos.equals(this.getBlockPos())) {
                    return checkIfValidTarget(pos, state);
                }
                return null;
            }
        }
    }
    
    /**
     * Returns pos on a match, otherwise null; the TURBINE type never matches.
     */
    private BlockPos checkIfValidTarget(BlockPos pos, BlockState state) {
        StationType myType = getStationType();
        
        if (myType == StationType.INTAKE) {
            if (state.is(ModBlocks.STEAM_SEPARATOR.get())) {
                return pos;
            }
        } else if (myType == StationType.SEPARATOR) {
            if (state.is(ModBlocks.TURBINE.get())) {
                return pos;
            }
        } else if (myType == StationType.TURBINE) {
            return null;
        }
        
        return null;
    }
    
    private BooleanProperty getPropertyForDirection(Direction direction) {
        return FluidPipeBlock.getPropertyForDirection(direction);
    }
    
    /**
     * Retries only while unconnected. With no connection, scans happen on the 20th, 40th and later
     * calls.
     */
    public void tick(Level level, BlockPos pos) {
        if (this.connectedStationPos == null) {
            this.scanCooldown++;
            if (this.scanCooldown >= SCAN_INTERVAL) {
                this.scanCooldown = 0;
                scanConnections(level, pos);
            }
        }
    }
    
    /**
     * Passing null here lets tick start rescanning.
     */
    public void setConnectedStationPos(BlockPos pos) {
        this.connectedStationPos = pos;
        this.setChanged();
    }
    
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        
        // A null connection writes no keys, so loading leaves the field null.
        if (this.connectedStationPos != null) {
            tag.putInt("ConnectedX", this.connectedStationPos.getX());
            tag.putInt("ConnectedY", this.connectedStationPos.getY());
            tag.putInt("ConnectedZ", this.connectedStationPos.getZ());
        }
    }
    
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        
        // The presence of ConnectedX alone decides whether a position is restored.
        if (tag.contains("ConnectedX")) {
            int x = tag.getInt("ConnectedX");
            int y = tag.getInt("ConnectedY");
            int z = tag.getInt("ConnectedZ");
            this.connectedStationPos = new BlockPos(x, y, z);
        }
    }
}
