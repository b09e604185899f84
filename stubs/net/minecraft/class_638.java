package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Minecraft's client level: game time, weather and a set of solid blocks. The sky is
 * visible where no solid block stands above.
 */
public class class_638 {
    private static final int TOP = 320;
    private final Set<Long> solidBlocks = new HashSet<>();
    public long gameTime;
    public boolean raining;
    public boolean thundering;

    public void setSolid(int x, int y, int z) {
        this.solidBlocks.add(class_2338.method_10064(x, y, z));
    }

    public long method_75260() {
        return this.gameTime;
    }

    public boolean method_8546() {
        return this.thundering;
    }

    public boolean method_8419() {
        return this.raining;
    }

    public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y < TOP; y++) {
            if (this.solidBlocks.contains(class_2338.method_10064(pos.method_10263(), y, pos.method_10260()))) {
                return false;
            }
        }
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(this.solidBlocks.contains(
                class_2338.method_10064(pos.method_10263(), pos.method_10264(), pos.method_10260())));
    }
}
