// Stand-in for Minecraft's ItemGroups: the keys of the creative groups the mod fills.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_40202 = new class_5321<>(null, class_2960.method_60654("minecraft:combat"));
    public static final class_5321<class_1761> field_41060 = new class_5321<>(null, class_2960.method_60654("minecraft:tools_and_utilities"));
    public static final class_5321<class_1761> field_40197 = new class_5321<>(null, class_2960.method_60654("minecraft:functional_blocks"));
}
