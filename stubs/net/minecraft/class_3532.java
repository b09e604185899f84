package net.minecraft;

/**
 * Stand-in for Minecraft's math helpers.
 */
public final class class_3532 {
    private class_3532() {
    }

    public static double method_15350(double value, double min, double max) {
        return Math.min(max, Math.max(min, value));
    }

    /**
     * Wraps an angle in degrees into -180..180.
     */
    public static double method_15338(double degrees) {
        double wrapped = degrees % 360.0D;
        return wrapped >= 180.0D ? wrapped - 360.0D : wrapped < -180.0D ? wrapped + 360.0D : wrapped;
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }
}
