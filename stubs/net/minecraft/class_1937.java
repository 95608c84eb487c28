// Stand-in for Minecraft's World: block states by position, its dimension key and height.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<Map.Entry<class_2338, class_3414>> sounds = new ArrayList<>();
    private final class_5321<class_1937> key;
    private final boolean client;

    public class_1937(String dimension, boolean client) {
        this.key = new class_5321<>(null, class_2960.method_60654(dimension));
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(Map.entry(pos, sound));
    }

    public int method_31605() {
        // Fixed for every dimension here, while in the game the nether's height is 256.
        return 384;
    }
}
