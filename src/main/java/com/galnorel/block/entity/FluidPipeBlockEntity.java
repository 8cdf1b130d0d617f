/*
 * Moves single units of fluid along a chain of pipes. A pipe holding fluid waits TICK_DELAY ticks,
 * then tries each connected side except the one the fluid came from. It hands the unit to the
 * first empty neighbouring pipe, lets it leave into an adjacent separator or turbine, or drops it
 * if nothing takes it. The receiving pipe's hasFluid and sourcePos are set through its public
 * setters, which also mark it changed.
 */
package com.galnorel.block.entity;

import com.galnorel.block.FluidPipeBlock;
import com.galnorel.block.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FluidPipeBlockEntity extends BlockEntity {
    
    /**
     * Each pipe holds at most one unit; true while that unit is present.
     */
    private boolean hasFluid = false;
    /**
     * Neighbouring pipe that handed the fluid over. When it is null no side is skipped, because
     * getDirectionFromSource then returns null.
     */
    private BlockPos sourcePos = null; // Track where fluid came from
    /**
     * With 5, a unit advances one pipe roughly every 5 ticks, so a ten-pipe run takes about 50
     * ticks.
     */
    private static final int TICK_DELAY = 5; // Wait 5 ticks before moving fluid forward
    /**
     * Only advances while the pipe holds fluid and is reset after every move attempt.
     */
    private int tickCounter = 0;
    
    public FluidPipeBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.FLUID_PIPE.get(), pos, blockState);
    }
    
    public static void tick(Level level, BlockPos pos, BlockState state) {
        if (level.getBlockEntity(pos) instanceof FluidPipeBlockEntity entity) {
            entity.tickInternal(level, pos, state);
        }
    }
    
    private void tickInternal(Level level, BlockPos pos, BlockState state) {
        if (!hasFluid) return;
        
        tickCounter++;
        // Counts 1 to 4 return early; on the fifth filled tick the unit is moved or discarded.
        if (tickCounter < TICK_DELAY) return;
        
        tickCounter = 0;
        
        // Find next connected fluid pipe, separator, or turbine (excluding source)
        for (Direction direction : Direction.values()) {
            // The source direction is recomputed for each side and compared with it, so only the
            // one side facing the sender is skipped.
            if (direction == getDirectionFromSource(pos, sourcePos)) continue; // Skip source direction
            
            // Check if this direction is connected
            if (state.getValue(getPropertyForDirection(direction))) {
                BlockPos nextPos = pos.relative(direction);
                BlockState nextState = level.getBlockState(nextPos);
                
                if (nextState.is(ModBlocks.FLUID_PIPE.get())) {
                    // Try to move fluid to next pipe
                    if (level.getBlockEntity(nextPos) instanceof FluidPipeBlockEntity nextEntity) {
                        // A full pipe refuses the unit and the loop tries the next side. If every
                        // connected pipe is full and no machine is adjacent, the unit is discarded
                        // below instead of waiting.
                        if (!nextEntity.hasFluid()) {
                            nextEntity.setHasFluid(true);
                            // Recording this pipe lets the receiver skip the side it came from, so
                            // fluid does not bounce straight back.
                            nextEntity.setSourcePos(pos); // Track that it came from this pipe
                            hasFluid = false; // Clear current pipe
                            sourcePos = null;
                            setChanged();
                            return;
                        }
                    }
                } else if (nextState.is(ModBlocks.STEAM_SEPARATOR.get()) || nextState.is(ModBlocks.TURBINE.get())) {
                    // Separator or turbine reached; fluid leaves the pipe
                    hasFluid = false; // Clear current pipe
                    // No method is called on the separator or turbine here; the unit simply leaves
                    // the pipe.
                    sourcePos = null;
                    setChanged();
                    return;
                }
            }
        }
        
        // Nothing accepted the fluid; it is discarded
        hasFluid = false;
        sourcePos = null;
        setChanged();
    }
    
    /**
     * Assumes the source is a neighbour. It checks x, then y, then z, and returns the first
     * nonzero offset as a direction. For example, a source at x+1 gives EAST, and the same
     * position gives null.
     */
    private Direction getDirectionFromSource(BlockPos currentPos, BlockPos sourcePos) {
        if (sourcePos == null) return null;
        
        int dx = sourcePos.getX() - currentPos.getX();
        int dy = sourcePos.getY() - currentPos.getY();
        int dz = sourcePos.getZ() - currentPos.getZ();
        
        if (dx > 0) return Direction.EAST;
        if (dx < 0) return Direction.WEST;
        if (dy > 0) return Direction.UP;
        if (dy < 0) return Direction.DOWN;
        if (dz > 0) return Direction.SOUTH;
        if (dz < 0) return Direction.NORTH;
        
        return null;
    }
    
    /**
     * Delegates to the block class, so the pipe block entity and the block share one
     * side-to-property mapping.
     */
    private BooleanProperty getPropertyForDirection(Direction direction) {
        return FluidPipeBlock.getPropertyForDirection(direction);
    }
    
    /**
     * Marks the entity changed so the world knows its state differs.
     */
    public void setHasFluid(boolean hasFluid) {
        this.hasFluid = hasFluid;
        setChanged();
    }
    
    public boolean hasFluid() {
        return hasFluid;
    }
    
    public void setSourcePos(BlockPos sourcePos) {
        this.sourcePos = sourcePos;
        setChanged();
    }
    
    public BlockPos getSourcePos() {
        return sourcePos;
    }
}
