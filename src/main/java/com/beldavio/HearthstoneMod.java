/*
 * Registers the binding stone block, its block item and the hearthstone item under the hearthstone
 * namespace as static fields, so they exist as soon as the class loads. On initialization it
 * appends both items to three creative groups and hooks block use. A hearthstone clicked on a
 * binding stone is routed to HearthstoneItem.bindToBlock on the server, which stores the block's
 * position on the held stack. The fields must stay in their order, because the block item is built
 * from the block field.
 */
package com.beldavio;

import com.beldavio.block.BindingStoneBlock;
import com.beldavio.item.BindingStoneItem;
import com.beldavio.item.HearthstoneItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * 炉石万岁 - 迷你版
 *
 * 功能:
 * - 绑定石方块
 * - 炉石物品
 */
public class HearthstoneMod implements ModInitializer {

    public static final String MOD_ID = "hearthstone";

	// ==================== 注册方块 ====================
	
	private static <T extends class_2248> T registerBlock(String name, Function<class_4970.class_2251, T> factory, class_4970.class_2251 settings) {
		// 首先创建正确的 RegistryKey
		// 方块使用的是 RegistryKeys.BLOCK
		class_5321<class_2248> key = class_5321.method_29179(
				class_7924.field_41254, class_2960.method_60655(MOD_ID, name));
        // 通过factory创建方块实例
        T block = factory.apply(settings.method_63500(key));
		
		// 注册方块
        return class_2378.method_39197(class_7923.field_41175, key, block);
	}

	// ==================== 注册物品 ====================
	
	private static <T extends class_1792> T registerItem(String name, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        // 首先创建正确的 RegistryKey
		// 物品使用的是 RegistryKeys.ITEM
		class_5321<class_1792> key = class_5321.method_29179(
				class_7924.field_41197, class_2960.method_60655(MOD_ID, name));
        // 通过factory创建物品实例
        T item = factory.apply(settings.method_63686(key));
		
		// 注册物品
        return class_2378.method_39197(class_7923.field_41178, key, item);
	}
	
	/**
	 * Builds its key from the same name as the block, so block and item share one identifier. The
	 * block must be a BindingStoneBlock, since the cast throws otherwise. As in the other two
	 * helpers, the key is put into the settings before the item is constructed.
	 */
	private static class_1747 registerBlockItem(String name, class_2248 block, class_1792.class_1793 settings) {
		// 首先创建正确的 RegistryKey
		// 物品注册应该使用 RegistryKeys.ITEM
		class_5321<class_1792> key = class_5321.method_29179(
				class_7924.field_41197, class_2960.method_60655(MOD_ID, name));
        // 创建绑定石物品实例
        class_1747 item = new BindingStoneItem(
            (BindingStoneBlock) block,
            settings.method_63686(key)
        );
		
		// 注册物品
        return class_2378.method_39197(class_7923.field_41178, key, item);
	}

    // ==================== 绑定石方块 ====================

	// 绑定石方块，发光等级为 7
	public static final BindingStoneBlock BINDING_STONE_BLOCK = registerBlock("binding_stone", BindingStoneBlock::new, class_4970.class_2251.method_9637()
    .method_9629(3.5F, 8.0F)
    .method_29292()
    .method_22488()
    .method_9631(state -> 7));
	
	// 注册方块对应的物品
	public static final class_1792 BINDING_STONE_ITEM = registerBlockItem("binding_stone", BINDING_STONE_BLOCK, new class_1792.class_1793());

    // ==================== 炉石物品 ====================
    public static final class_1792 HEARTHSTONE = registerItem("hearthstone", HearthstoneItem::new, new class_1792.class_1793().method_7889(64));

    @Override
    public void onInitialize() {
		
		// ==================== 物品组 ====================
		// 将绑定石和炉石添加到三个原版物品组末尾
		
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			// Each of the three groups gets the same two entries appended in this order, binding
			// stone before hearthstone.
			entries.method_45421(BINDING_STONE_ITEM);
			entries.method_45421(HEARTHSTONE);
		});
		
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(BINDING_STONE_ITEM);
			entries.method_45421(HEARTHSTONE);
		});
		
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(BINDING_STONE_ITEM);
			entries.method_45421(HEARTHSTONE);
		});

        System.out.println("[Hearthstone] Mod loaded!");
        System.out.println("[Hearthstone]  Blocks: binding_stone");
        System.out.println("[Hearthstone]  Items: binding_stone (block), hearthstone");

        // 方块右键事件
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // The item is read from the hand that made the click, so a hearthstone in either hand
            // is handled.
            class_1799 heldStack = player.method_5998(hand);
            if (!(heldStack.method_7909() instanceof HearthstoneItem)) { // 手持的不是炉石则直接忽略
                return class_1269.field_5811;
            }
            class_2680 blockState = world.method_8320(hitResult.method_17777());
            if (blockState.method_26204() instanceof BindingStoneBlock) { // 如果右键的是绑定石，则执行绑定交互
                // On the client the click is taken here as well, so it goes on to neither the block
                // nor the hearthstone's use; binding is only written on the server.
                if (world.method_8608()) return class_1269.field_5812;
                // bindToBlock returns false only on the client, which the check above has already
                // turned away, so on the server this yields the success result.
                boolean success = HearthstoneItem.bindToBlock(heldStack, player, world, hitResult.method_17777());
                return success ? class_1269.field_5812 : class_1269.field_5814;
            }
            // A hearthstone used on any other block falls through with the same result as the
            // early return for other items.
            return class_1269.field_5811;
        });
    }
}
