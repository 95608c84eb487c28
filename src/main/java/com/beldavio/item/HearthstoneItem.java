/*
 * Implements the hearthstone item. bindToBlock writes a binding stone's block coordinates,
 * dimension identifier and a fixed name into the stack's custom data component, and getBinding
 * reads them back as a BindingPoint. Using the item on the server teleports the player to that
 * point. doTeleport finds the dimension by identifier among the server's worlds, asks
 * findSafePositionInWorld for a block to stand on in that column, and places the player one block
 * above it. The binding lives on the stack, so every hearthstone in one stack shares it.
 */
package com.beldavio.item;

import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * 炉石物品 - 简单传送，无冷却
 *
 * 使用方法:
 * 1. 右键使用传送到绑定点
 *
 * 绑定方法:
 * 1. 手持炉石右键对准绑定石方块
 */
public class HearthstoneItem extends class_1792 {

    public HearthstoneItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world,
                                             class_1657 player,
                                             class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (!world.method_8608()) {
            // 检查是否已绑定
            BindingPoint binding = getBinding(stack);
            // getBinding gives null both when the stack has no custom data and when x or worldName
            // is missing.
            if (binding == null) {
                // 未绑定，无法使用
                player.method_7353(
                    class_2561.method_43470("[炉石] 未绑定! 请对准绑定石方块右键来绑定!")
                        .method_27692(class_124.field_1061),
                    false
                );
                return class_1269.field_5814;
            }

            // 直接传送，无冷却
            doTeleport(player, world, binding);
            return class_1269.field_5812;
        }

        // The client reports success without teleporting; the move itself comes only from the
        // server.
        return class_1269.field_5812;
    }

    /**
     * 绑定到绑定石方块
     */
    public static boolean bindToBlock(class_1799 hearthstone, class_1657 player,
                                      class_1937 world, class_2338 blockPos) {
        // Nothing is written on the client; only the server's copy of the stack receives the
        // binding.
        if (world.method_8608()) return false;

        // 获取维度名称字符串
        String worldName = world.method_27983().method_29177().toString();

        // 创建NBT保存绑定信息
        class_2487 nbt = new class_2487();
        // A fresh compound is built on each call, so rebinding replaces the old binding and drops
        // any other keys the component held. The coordinates are stored as integers and read back
        // as doubles by getBinding.
        nbt.method_10549("x", blockPos.method_10263());
        nbt.method_10549("y", blockPos.method_10264());
        nbt.method_10549("z", blockPos.method_10260());
        nbt.method_10582("worldName", worldName);
        nbt.method_10582("name", "绑定石");

        // 设置物品的NBT数据
        hearthstone.method_57379(class_9334.field_49628,
            class_9279.method_57456(nbt));

        // 给予反馈
        player.method_7353(
            class_2561.method_43470(String.format(
                "[炉石] 已绑定! 位置: %d, %d, %d (维度: %s)",
                blockPos.method_10263(),
                blockPos.method_10264(),
                blockPos.method_10260(),
                worldName
            )).method_27692(class_124.field_1060),
            false
        );

        // 播放音效
        player.method_5783(
            class_3417.field_14703,
            1.0f, 1.2f
        );

        // Always true at this point; the callback in HearthstoneMod maps it to its success result.
        return true;
    }

    /**
     * 执行传送 - 处理跨维度传送
     */
    private void doTeleport(class_1657 player, class_1937 world, BindingPoint target) {
        // 服务器端传送 - 支持跨维度
        if (world instanceof class_3218 serverWorld) {

            // Only a server world together with a server player can be teleported; any other pair
            // returns without a message.
            if (player instanceof class_3222 serverPlayer) {

                // 获取目标维度
                MinecraftServer server = serverWorld.method_8503();
                String targetWorldName = target.worldName;

                // 确保维度名称格式正确 (需要完整的 identifier 格式如 "minecraft:overworld")
                if (!targetWorldName.contains(":")) {
                    // A name without a namespace gets the default one, so overworld becomes
                    // minecraft:overworld; values written by bindToBlock already contain a colon
                    // and pass through unchanged.
                    targetWorldName = "minecraft:" + targetWorldName;
                }

                // 将字符串转换为 Identifier
                class_2960 targetId = class_2960.method_60654(targetWorldName);

                // 查找目标世界 - 遍历所有世界找到匹配的
                class_3218 destinationWorld = null;
                // Dimensions are matched by comparing identifiers across every world the server
                // has loaded, and the first match wins.
                for (class_3218 ws : server.method_3738()) {
                    if (ws.method_27983().method_29177().equals(targetId)) {
                        destinationWorld = ws;
                        break;
                    }
                }

                // A stored identifier with no matching world ends the use here, with a message
                // showing the stored text.
                if (destinationWorld == null) {
                    player.method_7353(
                        class_2561.method_43470("[炉石] 无法找到目标维度: " + target.worldName)
                            .method_27692(class_124.field_1061),
                        false
                    );
                    return;
                }

                // 查找目标维度的安全位置
                class_2338 targetPos = findSafePositionInWorld(
                    destinationWorld, target.x, target.y, target.z);

                if (targetPos != null) {
                    // 使用 teleport 方法进行跨维度传送
                    // 注意: y + 1.0 是因为 findSafePositionInWorld 返回的是方块位置，需要上移一格放脚
                    double safeY = targetPos.method_10264() + 1.0;
                        // x and z are the stored block coordinates plus 0.5, which puts the player
                        // at the block's centre, while y is the searched height. The empty set
                        // makes every value absolute, and the player's current facing angles are
                        // kept. A stone bound at 10, 64, -5 with air above sends the player to
                        // 10.5, 65.0, -4.5.
                        serverPlayer.method_48105(
                            destinationWorld,
                            target.x + 0.5,
                            safeY,
                            target.z + 0.5,
                            Set.of(), // 相对坐标
                            player.method_36454(),
                            player.method_36455(),
                            true
                        );

                    // 传送音效
                    serverPlayer.method_5783(
                        class_3417.field_14879,
                        1.0f, 1.0f
                    );

                    // The message prints the stored x and z but the computed landing height.
                    player.method_7353(
                        class_2561.method_43470(String.format(
                            "[炉石] 已传送到: %s @ %.1f, %.1f, %.1f!",
                            target.name, target.x, safeY, target.z
                        )).method_27692(class_124.field_1060),
                        false
                    );
                } else {
                    player.method_7353(
                        class_2561.method_43470("[炉石] 无法找到安全传送位置!")
                            .method_27692(class_124.field_1061),
                        false
                    );
                }
            }
            return;
        }
    }

    /**
     * 在指定世界中查找安全的传送位置
     */
    private class_2338 findSafePositionInWorld(class_3218 world, double x, double y, double z) {
        // Searches the block column under the stored x and z, from two above the stored height
        // (capped by a value taken from the world) down to y = 1. If that whole range is air, it
        // returns the stored height itself, so the player still lands one block above the bound
        // spot.
        int bx = (int) Math.floor(x);
        int bz = (int) Math.floor(z);

        // 从目标Y坐标上方两格开始向下搜索
        int maxY = Math.min((int) y + 2, world.method_31605());

        // Searches down from up to two above the stored height and stops above y = 0; with a stone
        // at y=64 it starts at 66 and returns the block to stand on at the first position whose own
        // block or the block below is not air.
        for (int checkY = maxY; checkY > 0; checkY--) {
            class_2338 pos = new class_2338(bx, checkY, bz);
            // 检查脚下的方块和玩家站的方块
            class_2680 stateBelow = world.method_8320(pos.method_10074());
            class_2680 stateAt = world.method_8320(pos);

            // 脚下或当前位置有非空气方块即返回
            if (!stateBelow.method_26215() || !stateAt.method_26215()) {
                // Returns the block to stand on, this position where it is solid, else the one below;
                // the caller adds 1 to its Y, so with a stone at y=64 and air above, 66 is air with
                // air below, 65 has the stone below, 64 is returned, and the player lands at y=65.
                return stateAt.method_26215() ? pos.method_10074() : pos;
            }
        }

        // 如果找不到安全位置，返回原始位置
        return new class_2338(bx, (int) y, bz);
    }

    /**
     * 从物品获取绑定点
     */
    private static BindingPoint getBinding(class_1799 stack) {
        // 检查组件 (DataComponents)
        class_9279 component =
            stack.method_58694(
                class_9334.field_49628);

        // Without a custom data component there is no binding.
        if (component == null) {
            return null;
        }

        class_2487 nbt = component.method_57461();
        // Only x and worldName are required; a missing y or z reads as 0 and a missing name as the
        // default text. So a compound with just x and worldName still yields a binding at height
        // 0.
        if (!nbt.method_10545("x") || !nbt.method_10545("worldName")) {
            return null;
        }

        // 从 Optional 中提取值
        return new BindingPoint(
            nbt.method_10574("x").orElse(0.0),
            nbt.method_10574("y").orElse(0.0),
            nbt.method_10574("z").orElse(0.0),
            nbt.method_10558("worldName").orElse(""),
            nbt.method_10558("name").orElse("未命名")
        );
    }

    /**
     * 绑定点数据
     */
    public static class BindingPoint {
        /**
         * Plain immutable holder; the coordinates are whole block numbers, as written by
         * bindToBlock.
         */
        public final double x;
        public final double y;
        public final double z;
        public final String worldName;
        public final String name;

        public BindingPoint(double x, double y, double z, String worldName, String name) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.worldName = worldName; // 维度名称字符串 (如 "minecraft:overworld")
            this.name = name;
        }
    }
}
