// Stand-in for Minecraft's ServerWorld: a world loaded by a server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, String dimension) {
        super(dimension, false);
        this.server = server;
        server.worlds.add(this);
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
