// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_26980 = new class_3414("chime");
    public static final class_3414 field_14703 = new class_3414("bind");
    public static final class_3414 field_14879 = new class_3414("teleport");
}
