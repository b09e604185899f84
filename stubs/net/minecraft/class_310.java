package net.minecraft;

/**
 * Stand-in for Minecraft's client, which cannot be had here: the level, the particle engine and
 * the pause flag that the mod reads. The newest one built is the running client.
 */
public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public final class_702 field_1713 = new class_702();
    public boolean paused;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1493() {
        return this.paused;
    }
}
