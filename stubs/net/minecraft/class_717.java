package net.minecraft;

/**
 * Stand-in for Minecraft's smoke particle.
 */
public class class_717 extends class_703 {
    public class_717(double x, double y, double z, double xd, double yd, double zd) {
        super(x, y, z, xd, yd, zd);
    }
}
