/*
 * Defines the fluid pipe block, whose state holds one boolean per face that is true while the
 * neighbour on that face is a pipe, intake, steam separator or turbine. All six flags are computed
 * through connectsTo when the pipe is placed. Afterwards each flag is refreshed alone when its
 * neighbour changes. The server ticks the FluidPipeBlockEntity created for each pipe.
 */
package com.galnorel.block;

import com.galnorel.block.entity.FluidPipeBlockEntity;
import com.galnorel.block.entity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Fluid pipe - backed by a FluidPipeBlockEntity. A side is true while its neighbour is a pipe,
 * intake, separator or turbine.
 */
public class FluidPipeBlock extends Block implements EntityBlock {
    /**
     * One flag per face. getPropertyForDirection maps each Direction to its flag, and
     * createBlockStateDefinition registers all six.
     */
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty WEST = BooleanProperty.create("west");
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty DOWN = BooleanProperty.create("down");

    public FluidPipeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every face starts unconnected; placement then overwrites all six flags at once.
        registerDefaultState(stateDefinition.any().setValue(NORTH, false).setValue(SOUTH, false)
                .setValue(EAST, false).setValue(WEST, false).setValue(UP, false).setValue(DOWN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, SOUTH, EAST, WEST, UP, DOWN);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = defaultBlockState();
        // Reads the block on each side of the position being placed and sets that side's flag. For
        // example, a pipe placed under a turbine gets up=true and the other five flags false.
        for (Direction direction : Direction.values()) {
            state = state.setValue(getPropertyForDirection(direction),
                    connectsTo(context.getLevel().getBlockState(context.getClickedPos().relative(direction))));
        }
        return state;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
            LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Called for the single face whose neighbour changed, so only that flag is recomputed and
        // the other five keep their values.
        return state.setValue(getPropertyForDirection(direction), connectsTo(neighborState));
    }

    private static boolean connectsTo(BlockState state) {
        // A neighbour connects only when it is one of these four registered blocks; air or any
        // other block gives false.
        return state.is(ModBlocks.FLUID_PIPE.get()) || state.is(ModBlocks.FLUID_INTAKE.get())
                || state.is(ModBlocks.STEAM_SEPARATOR.get()) || state.is(ModBlocks.TURBINE.get());
    }

    public static BooleanProperty getPropertyForDirection(Direction direction) {
        // The switch covers all six Direction values, so every face has a flag and no default
        // branch is needed.
        return switch (direction) {
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case EAST -> EAST;
            case WEST -> WEST;
            case UP -> UP;
            case DOWN -> DOWN;
        };
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FluidPipeBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Server-only ticking of the pipe entity type, done the same way as in the other machine
        // blocks; the lambda leaves its entity argument unused.
        return level.isClientSide() || type != ModBlockEntities.FLUID_PIPE.get() ? null
                : (l, p, s, e) -> FluidPipeBlockEntity.tick(l, p, s);
    }
}
