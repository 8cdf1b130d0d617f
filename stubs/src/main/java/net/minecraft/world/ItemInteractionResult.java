// Stand-in for Minecraft 1.21.1's ItemInteractionResult (not the real game): only what callers use.
package net.minecraft.world;

public enum ItemInteractionResult {
    /**
     * The game's enum also has CONSUME_PARTIAL and SKIP_DEFAULT_BLOCK_INTERACTION, which are
     * absent here.
     */
    SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION, FAIL;

    public boolean consumesAction() { return result().consumesAction(); }

    public static ItemInteractionResult sidedSuccess(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }

    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            case FAIL -> InteractionResult.FAIL;
            default -> InteractionResult.PASS;
        };
    }
}
