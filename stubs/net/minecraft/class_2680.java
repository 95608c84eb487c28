// Stand-in for Minecraft's BlockState: a block, or air where the block is null.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    public static final class_2680 AIR = new class_2680(null);

    public boolean method_26215() {
        return method_26204 == null;
    }

    // The game's use of a block, for a right-click that UseBlockCallback passed on.
    public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
        // Throws on air here; Minecraft's air block passes.
        return method_26204.method_55766(this, world, hit.method_17777(), player, hit);
    }
}
