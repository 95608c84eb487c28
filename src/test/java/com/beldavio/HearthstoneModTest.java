/*
 * Drives the hearthstone mod through the Example harness: one @BeforeAll launch runs the mod's
 * main and client entry points with standard output captured, and each test then right-clicks,
 * uses items and breaks blocks in in-memory worlds. JUnit makes a new instance for each test, so
 * every test starts with fresh worlds and a server player in the nether holding a hearthstone
 * beside a binding stone at 5, 64, 5. Registries, group events and the render layer map are
 * static, so the single launch serves all tests.
 */
package com.beldavio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.beldavio.block.BindingStoneBlock;
import com.beldavio.item.BindingStoneItem;
import com.beldavio.item.HearthstoneItem;

import example.Example;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HearthstoneModTest {
    private static String startOutput;

    /**
     * Overworld and nether both register with this one server; the end built in the failure test
     * gets a separate server, so it is left out of this list.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 overworld = new class_3218(server, "minecraft:overworld");
    private final class_3218 nether = new class_3218(server, "minecraft:the_nether");
    private final class_2680 stone = new class_2680(HearthstoneMod.BINDING_STONE_BLOCK);
    private final class_2338 stonePos = new class_2338(5, 64, 5);
    private final class_3222 player = new class_3222(nether);

    {
        nether.blocks.put(stonePos, stone);
        player.mainHand = new class_1799(HearthstoneMod.HEARTHSTONE);
    }

    @BeforeAll
    static void startMod() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The launch logs through System.out, so it is swapped for a UTF-8 stream that keeps the
        // Chinese text intact; the finally puts the real stream back even when launch throws.
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            Example.launch();
        } finally {
            System.setOut(out);
        }
        startOutput = captured.toString(StandardCharsets.UTF_8);
    }

    private static void assertMessages(class_1657 player, String... expected) {
        // Each message is compared through its toString, which reads as "(colour) text" here; the
        // list is then cleared so the next call sees only new messages, and a call with no
        // expected strings asserts that nothing was sent.
        assertEquals(List.of(expected), player.messages.stream().map(Object::toString).toList());
        player.messages.clear();
    }

    @Test
    void modStartRegistersTheBindingStoneAndTheHearthstone() {
        class_2248 block = class_7923.field_41175.get(class_2960.method_60654("hearthstone:binding_stone"));
        assertInstanceOf(BindingStoneBlock.class, block);
        assertEquals(3.5f, block.settings.hardness);
        assertEquals(8.0f, block.settings.resistance);
        assertTrue(block.settings.requiresTool);
        assertFalse(block.settings.opaque);
        assertEquals(7, block.settings.luminance.applyAsInt(stone));
        class_1792 stoneItem = class_7923.field_41178.get(class_2960.method_60654("hearthstone:binding_stone"));
        // The item under the same id must be a BindingStoneItem that places this very block
        // instance, not an equal one.
        assertSame(block, assertInstanceOf(BindingStoneItem.class, stoneItem).block);
        assertInstanceOf(HearthstoneItem.class, class_7923.field_41178.get(class_2960.method_60654("hearthstone:hearthstone")));
        assertTrue(startOutput.contains("[Hearthstone] Mod loaded!\n[Hearthstone]  Blocks: binding_stone\n"
            + "[Hearthstone]  Items: binding_stone (block), hearthstone\n"), startOutput);
    }

    @Test
    void creativeGroupsGetTheBindingStoneThenTheHearthstone() {
        for (class_5321<class_1761> group : List.of(class_7706.field_40202, class_7706.field_41060, class_7706.field_40197)) {
            assertEquals(List.of(HearthstoneMod.BINDING_STONE_ITEM, HearthstoneMod.HEARTHSTONE), Example.fillGroup(group));
        }
    }

    @Test
    void clientStartPutsTheBindingStoneOnTheCutoutLayer() {
        assertEquals(class_11515.field_60925, BlockRenderLayerMap.LAYERS.get(HearthstoneMod.BINDING_STONE_BLOCK));
        assertTrue(startOutput.contains("[Hearthstone] 客户端初始化完成"), startOutput);
    }

    @Test
    void bindingStoresTheStoneAndReplacesAnEarlierBinding() {
        class_2338 first = new class_2338(1, 70, -2);
        overworld.blocks.put(first, stone);
        // The first binding is made in the overworld at 1, 70, -2; the second, in the nether, must
        // overwrite it, though both send a message.
        player.world = overworld;
        assertEquals(class_1269.field_5812, Example.rightClick(player, first));
        player.world = nether;
        assertEquals(class_1269.field_5812, Example.rightClick(player, stonePos));

        // The stub hands back a copy of the stack's custom data, so these reads cannot change what
        // is bound.
        class_2487 nbt = player.mainHand.method_58694(class_9334.field_49628).method_57461();
        assertEquals(Optional.of(5.0), nbt.method_10574("x"));
        assertEquals(Optional.of(64.0), nbt.method_10574("y"));
        assertEquals(Optional.of(5.0), nbt.method_10574("z"));
        assertEquals(Optional.of("minecraft:the_nether"), nbt.method_10558("worldName"));
        assertEquals(Optional.of("绑定石"), nbt.method_10558("name"));
        assertMessages(player, "(green) [炉石] 已绑定! 位置: 1, 70, -2 (维度: minecraft:overworld)",
            "(green) [炉石] 已绑定! 位置: 5, 64, 5 (维度: minecraft:the_nether)");
        // The bind sound goes to the player alone, once per binding, which is why the nether's
        // world sound list stays empty.
        assertEquals(List.of(class_3417.field_14703, class_3417.field_14703), player.sounds);
        assertTrue(nether.sounds.isEmpty());
    }

    @Test
    void rightClickWithoutAHearthstoneShowsTheStone() {
        class_2338 pos = new class_2338(3, 70, -8);
        nether.blocks.put(pos, stone);
        player.mainHand = new class_1799(null);
        assertEquals(class_1269.field_5812, Example.rightClick(player, pos));
        assertMessages(player, "(aqua) [绑定石] 位置: X: 3, Y: 70, Z: -8", "(yellow) [绑定石] 使用炉石右键此方块可绑定传送点!");
        // With an empty hand the stone reports its position and a hint, and its chime plays in the
        // world at that position, not to the player.
        assertEquals(List.of(Map.entry(pos, class_3417.field_26980)), nether.sounds);

        player.world = new class_1937("minecraft:the_nether", true);
        player.world.blocks.put(pos, stone);
        assertEquals(class_1269.field_5812, Example.rightClick(player, pos));
        assertMessages(player);
    }

    @Test
    void bindingPassesWithAnotherItemOrBlockAndOnTheClientEndsTheClickUnbound() {
        class_1937 client = new class_1937("minecraft:the_nether", true);
        client.blocks.put(stonePos, stone);
        class_2338 otherBlock = new class_2338(0, 64, 0);
        nether.blocks.put(otherBlock, new class_2680(new class_2248(class_4970.class_2251.method_9637())));
        class_3222 otherItem = new class_3222(nether);
        otherItem.mainHand = new class_1799(HearthstoneMod.BINDING_STONE_ITEM);

        UseBlockCallback callback = UseBlockCallback.EVENT.invoker();
        // The callback is called directly, without Example.rightClick's fallback to the block, so
        // its own PASS shows: another item on the stone, or the hearthstone on another block.
        assertEquals(class_1269.field_5811, callback.interact(otherItem, nether, class_1268.field_5808, new class_3965(stonePos)));
        assertEquals(class_1269.field_5811, callback.interact(player, nether, class_1268.field_5808, new class_3965(otherBlock)));
        // On a client world the click ends with SUCCESS yet writes no binding, as the null custom
        // data below shows.
        assertEquals(class_1269.field_5812, callback.interact(player, client, class_1268.field_5808, new class_3965(stonePos)));
        assertNull(player.mainHand.method_58694(class_9334.field_49628));
        assertNull(otherItem.mainHand.method_58694(class_9334.field_49628));
        assertMessages(player);
    }

    @Test
    void teleportMovesThePlayerToTheBoundStone() {
        Example.rightClick(player, stonePos);
        player.messages.clear();
        player.sounds.clear();
        player.world = overworld;

        assertEquals(class_1269.field_5812, Example.useItem(player));
        assertSame(nether, player.world);
        // The player lands on the block's horizontal centre, one block up: 5 + 0.5 = 5.5 and 64 +
        // 1 = 65.0.
        assertEquals(List.of(5.5, 65.0, 5.5), List.of(player.x, player.y, player.z));
        assertEquals(List.of(class_3417.field_14879), player.sounds);
        // The message shows the raised y, but x and z without the half-block offset.
        assertMessages(player, "(green) [炉石] 已传送到: 绑定石 @ 5.0, 65.0, 5.0!");

        nether.blocks.remove(stonePos);
        // The stone moves down to 5, 63, 5 while the binding still reads y 64; the teleport then
        // lands at y 64.0 instead of 65.0.
        nether.blocks.put(stonePos.method_10074(), stone);
        player.world = overworld;
        Example.useItem(player);
        assertEquals(64.0, player.y);
    }

    @Test
    void teleportFailsWhenUnboundOrTheDimensionIsNotLoaded() {
        assertEquals(class_1269.field_5814, Example.useItem(player));
        assertMessages(player, "(red) [炉石] 未绑定! 请对准绑定石方块右键来绑定!");

        // The end belongs to a different server than the player's nether, so the binding made
        // there names a dimension that server has not loaded.
        class_3218 end = new class_3218(new MinecraftServer(), "minecraft:the_end");
        end.blocks.put(stonePos, stone);
        player.world = end;
        Example.rightClick(player, stonePos);
        player.messages.clear();
        player.world = nether;
        assertEquals(class_1269.field_5812, Example.useItem(player));
        assertMessages(player, "(red) [炉石] 无法找到目标维度: minecraft:the_end");
        assertSame(nether, player.world);
        // The failed teleport leaves the player where it was, at the default y of 0.0.
        assertEquals(0.0, player.y);

        player.world = new class_1937("minecraft:overworld", true);
        assertEquals(class_1269.field_5812, Example.useItem(player));
        assertMessages(player);
        assertEquals(0.0, player.y);
    }

    @Test
    void breakingTheStoneTellsOnlyAServerPlayer() {
        // On a server world breaking the stone tells the player the binding point was removed; on
        // the client world below it says nothing.
        HearthstoneMod.BINDING_STONE_BLOCK.method_9576(nether, stonePos, stone, player);
        assertMessages(player, "(red) [绑定石] 绑定点已移除!");
        HearthstoneMod.BINDING_STONE_BLOCK.method_9576(new class_1937("minecraft:overworld", true), stonePos, stone, player);
        assertMessages(player);
    }
}
