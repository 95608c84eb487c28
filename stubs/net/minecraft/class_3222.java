// Stand-in for Minecraft's ServerPlayerEntity: a teleport moves it.
package net.minecraft;

import java.util.Set;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world) {
        super(world);
    }

    /**
     * Relative flags and camera reset are ignored; coordinates are always absolute here.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> relativeFlags, float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }
}
