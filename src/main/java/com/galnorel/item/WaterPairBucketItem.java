/*
 * Bucket for a given fluid whose display name key is fixed to the water pair bucket key, whatever
 * the stack.
 */
package com.galnorel.item;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

/**
 * Custom bucket item for water pair fluid
 */
public class WaterPairBucketItem extends BucketItem {
    
    public WaterPairBucketItem(Fluid content, Properties properties) {
        super(content, properties);
    }
    
    /**
     * Both overloads return the same key, so either lookup path gives the same name.
     */
    @Override
    public String getDescriptionId(ItemStack stack) {
        return "item.galnorel.water_pair_bucket";
    }
    
    @Override
    public String getDescriptionId() {
        return "item.galnorel.water_pair_bucket";
    }
}
