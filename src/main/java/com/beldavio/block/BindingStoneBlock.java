/*
 * Defines the binding stone block. An empty-handed use on the server sends the player the block's
 * coordinates and a hint to bind with a hearthstone, then plays a sound. Breaking it on the server
 * tells the breaker that the binding point is gone. Hearthstone clicks are taken first by
 * HearthstoneMod's use-block callback. Breaking only sends the message, so hearthstones keep their
 * stored coordinates.
 */
package com.beldavio.block;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * 绑定石方块 - 简单版本
 */
public class BindingStoneBlock extends class_2248 {

    public BindingStoneBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world,
                                      class_2338 pos, class_1657 player, class_3965 hit) {
        // The hand is fixed to one constant because this use path carries no hand; activate does
        // not read it anyway.
        return activate(state, world, pos, player, class_1268.field_5808, hit);
    }

    /**
     * Runs through the block's own use, for a click that the use-block callback passed on; block
     * clicks with a hearthstone are handled by the callback instead.
     */
    public class_1269 activate(class_2680 state, class_1937 world,
                                class_2338 pos, class_1657 player, class_1268 hand,
                                class_3965 hit) {
        // Messages and the sound are made only on the server, so they happen once; the client
        // still returns the same result below.
        if (!world.method_8608()) {
            String coordStr = String.format("X: %d, Y: %d, Z: %d",
                pos.method_10263(), pos.method_10264(), pos.method_10260());

            player.method_7353(
                class_2561.method_43470("[绑定石] 位置: " + coordStr)
                    .method_27692(class_124.field_1075),
                false
            );

            player.method_7353(
                class_2561.method_43470("[绑定石] 使用炉石右键此方块可绑定传送点!")
                    .method_27692(class_124.field_1054),
                false
            );

            // A null player here means the sound goes to every nearby player, the clicker
            // included.
            world.method_8396(
                null, pos,
                class_3417.field_26980,
                class_3419.field_15245,
                1.0f, 1.5f
            );
        }

        return class_1269.field_5812;
    }

    @Override
    public class_2680 method_9576(class_1937 world,
                                   class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.method_8608()) {
            player.method_7353(
                class_2561.method_43470("[绑定石] 绑定点已移除!")
                    .method_27692(class_124.field_1061),
                false
            );
        }
        // The parent's break handling must still run, and its returned state is passed back
        // unchanged.
        return super.method_9576(world, pos, state, player);
    }
}
