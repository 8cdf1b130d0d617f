// Stand-in for Minecraft 1.21.1's BlockState (not the real game): an immutable value, a block and its property
// values; the pass-through methods call the block's hooks as the game's BlockStateBase does.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        // Map.copyOf keeps no order, so getValues and toString list the properties in an
        // unspecified order, unlike the game's fixed order.
        this.values = Map.copyOf(values);
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    /**
     * Only this one air block counts, whereas the game reads an air flag set on the block's
     * properties, which its other air blocks share.
     */
    public boolean isAir() { return owner == Blocks.AIR; }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    public <T extends Comparable<T>> T getValue(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return p.getValueClass().cast(values.get(p));
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V v) {
        if (!values.containsKey(p) || !p.getPossibleValues().contains(v))
            throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + owner);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, v);
        // A new object is returned on each call, even for an unchanged value, where the game hands
        // back one shared state for each combination; compare states with equals, not ==.
        return new BlockState(owner, m);
    }

    public FluidState getFluidState() { return owner.getFluidState(this); }
    public boolean isSignalSource() { return owner.isSignalSource(this); }
    public int getSignal(BlockGetter level, BlockPos pos, Direction d) { return owner.getSignal(this, level, pos, d); }

    public BlockState updateShape(Direction d, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return owner.updateShape(this, d, neighbor, level, pos, neighborPos);
    }

    public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {
        owner.neighborChanged(this, level, pos, neighborBlock, neighborPos, moving);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    /**
     * Value equality stands in for the game's identity comparison of shared states.
     */
    @Override public boolean equals(Object o) { return o instanceof BlockState s && owner == s.owner && values.equals(s.values); }
    @Override public int hashCode() { return 31 * owner.hashCode() + values.hashCode(); }
    @Override public String toString() { return owner + (values.isEmpty() ? "" : "[" + values.toString().replaceAll("[{} ]", "") + "]"); }
}
