// Stand-in for Minecraft's PlayerEntity: its world, position, look, main-hand stack, and the messages and sounds it gets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    public class_1937 world;
    public double x, y, z;
    public float yaw, pitch;
    public class_1799 mainHand = new class_1799(null);
    public final List<class_2561> messages = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();

    public class_1657(class_1937 world) {
        this.world = world;
    }

    public class_1799 method_5998(class_1268 hand) {
        // The hand is ignored; the game gives the off-hand stack for the off hand.
        return mainHand;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }
}
