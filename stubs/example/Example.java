// Example: plays the game's part. It loads the mod as Fabric does, then has a server player use it.
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.beldavio.HearthstoneMod;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.server.MinecraftServer;

public class Example {

    /** Reads the entry points of fabric.mod.json and calls every "main" one, then every "client" one. */
    public static void launch() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Fires a creative group's event, as the game does when it fills that group. */
    public static List<class_1792> fillGroup(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // The entries start empty here, so the list holds only what listeners add, not the group's
        // own vanilla items as in the game.
        ItemGroupEvents.modifyEntriesEvent(group).invoker().modifyEntries(entries);
        return entries.items;
    }

    /** A right-click on a block with the main hand, as the game handles it: UseBlockCallback, then on PASS the block's own use. */
    public static class_1269 rightClick(class_1657 player, class_2338 pos) {
        class_3965 hit = new class_3965(pos);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, player.world, class_1268.field_5808, hit);
        // Unlike the game, when the block's use also passes the click ends here; the held item's
        // own use on the block is never tried.
        return result != class_1269.field_5811 ? result : player.world.method_8320(pos).onUse(player.world, player, hit);
    }

    public static void main(String[] args) throws Exception {
        launch();
        for (class_5321<class_1761> group : List.of(class_7706.field_40202, class_7706.field_41060, class_7706.field_40197)) {
            System.out.println("Group " + group.method_29177() + ": "
                + fillGroup(group).stream().map(item -> item.settings.key.method_29177().toString()).toList());
        }

        MinecraftServer server = new MinecraftServer();
        class_3218 overworld = new class_3218(server, "minecraft:overworld");
        class_3218 nether = new class_3218(server, "minecraft:the_nether");
        class_2338 pos = new class_2338(5, 64, 5);
        nether.blocks.put(pos, new class_2680(HearthstoneMod.BINDING_STONE_BLOCK));
        class_3222 player = new class_3222(nether);
        player.mainHand = new class_1799(HearthstoneMod.HEARTHSTONE);

        show("Use an unbound hearthstone: " + useItem(player), player);
        player.mainHand = new class_1799(null);
        show("Right-click the binding stone with an empty hand: " + rightClick(player, pos), player);
        player.mainHand = new class_1799(HearthstoneMod.HEARTHSTONE);
        show("Right-click the binding stone at 5, 64, 5 in the nether holding the hearthstone: " + rightClick(player, pos), player);
        player.world = overworld;
        show("Use the hearthstone in the overworld: " + useItem(player), player);
        System.out.printf("Player is in %s at %.1f, %.1f, %.1f%n", player.world.method_27983().method_29177(), player.x, player.y, player.z);
        class_2680 stone = nether.blocks.remove(pos);
        stone.method_26204().method_9576(nether, pos, stone, player);
        show("Break the binding stone", player);
    }

    /** Use of the main-hand item, as the game handles it. */
    public static class_1269 useItem(class_1657 player) {
        return player.mainHand.method_7909().method_7836(player.world, player, class_1268.field_5808);
    }

    private static void show(String step, class_1657 player) {
        System.out.println(step);
        player.messages.forEach(message -> System.out.println("  " + message));
        player.messages.clear();
    }
}
