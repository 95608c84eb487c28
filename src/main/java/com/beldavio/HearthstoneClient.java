/*
 * Client-side entry point: when the client starts, it assigns the binding stone block to the
 * render layer named by the shown constant, then prints a startup line to standard output.
 */
package com.beldavio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.minecraft.class_11515;

/**
 * Hearthstone Mod - Client Side Initializer
 */
public class HearthstoneClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // 设置绑定石方块的渲染层
        BlockRenderLayerMap.putBlock(HearthstoneMod.BINDING_STONE_BLOCK, class_11515.field_60925);

        System.out.println("[Hearthstone] 客户端初始化完成");
    }
}
