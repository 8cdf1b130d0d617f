// Stand-in for Minecraft 1.21.1's BucketItem (not the real game): an empty bucket picks up a fluid source, a full one
// sets its fluid's source block beside the face it looks at; no sounds, stats or waterlogging.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BucketItem extends Item {
    public final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(player.pick(5.0, 0.0F, content == Fluids.EMPTY) instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK)
            return InteractionResultHolder.pass(stack);
        if (content != Fluids.EMPTY) {
            level.setBlock(hit.getBlockPos().relative(hit.getDirection()), content.defaultFluidState().createLegacyBlock(), 11);
            return InteractionResultHolder.success(new ItemStack(Items.BUCKET));
        }
        BlockState state = level.getBlockState(hit.getBlockPos());
        ItemStack filled = state.getBlock() instanceof LiquidBlock liquid ? liquid.pickupBlock(player, level, hit.getBlockPos(), state) : ItemStack.EMPTY;
        return filled.isEmpty() ? InteractionResultHolder.pass(stack) : InteractionResultHolder.success(filled);
    }
}
