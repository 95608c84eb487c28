// Stand-in for Minecraft's BlockState: a block, or air where the block is null.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    public static final class_2680 AIR = new class_2680(null);

    public boolean method_26215() {
        return method_26204 == null;
    }
}
