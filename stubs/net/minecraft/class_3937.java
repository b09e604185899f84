package net.minecraft;

/**
 * Stand-in for Minecraft's campfire smoke particle.
 */
public class class_3937 extends class_703 {
    public class_3937(double x, double y, double z, double xd, double yd, double zd) {
        super(x, y, z, xd, yd, zd);
    }
}
