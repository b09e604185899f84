package net.minecraft;

/**
 * Stand-in for Minecraft's vector.
 */
public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /**
     * Takes only block positions, where Minecraft's method takes any integer vector.
     */
    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D);
    }

    public double method_1022(class_243 other) {
        return Math.sqrt(Math.pow(other.field_1352 - this.field_1352, 2) + Math.pow(other.field_1351 - this.field_1351, 2)
                + Math.pow(other.field_1350 - this.field_1350, 2));
    }

    public class_243 method_35590(class_243 to, double delta) {
        return new class_243(this.field_1352 + (to.field_1352 - this.field_1352) * delta,
                this.field_1351 + (to.field_1351 - this.field_1351) * delta,
                this.field_1350 + (to.field_1350 - this.field_1350) * delta);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(this.field_1352 + x, this.field_1351 + y, this.field_1350 + z);
    }
}
