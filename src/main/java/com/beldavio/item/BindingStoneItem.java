/*
 * Item form of the binding stone; its constructor accepts only a BindingStoneBlock and passes both
 * arguments to the parent.
 */
package com.beldavio.item;

import com.beldavio.block.BindingStoneBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;

/**
 * 绑定石物品 - 简单版本
 */
public class BindingStoneItem extends class_1747 {

    public BindingStoneItem(BindingStoneBlock block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
