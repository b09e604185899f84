package net.minecraft;

/**
 * Stand-in for Minecraft's block state: solid or air.
 */
public class class_2680 {
    private final boolean solid;

    public class_2680(boolean solid) {
        this.solid = solid;
    }

    public class_265 method_26220(class_638 level, class_2338 pos) {
        return new class_265(!this.solid);
    }
}
