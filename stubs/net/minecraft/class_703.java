/*
 * Exposes age, position and velocity through the accessor; unlike Minecraft, tick here only adds
 * velocity and counts age, with no gravity, friction, collision or expiry at lifetime.
 */
package net.minecraft;

import com.ralberix.mixin.ParticleAccessor;

/**
 * Stand-in for Minecraft's particle: a position and a velocity that moves it each tick. It
 * implements the mod's accessor itself, as Mixin would make the game's class do.
 */
public class class_703 implements ParticleAccessor {
    private int field_3866;
    private double field_3874;
    private double field_3854;
    private double field_3871;
    private double field_3852;
    private double field_3869;
    private double field_3850;

    public class_703(double x, double y, double z, double xd, double yd, double zd) {
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_3852 = xd;
        this.field_3869 = yd;
        this.field_3850 = zd;
    }

    public void tick() {
        this.field_3866++;
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;
    }

    @Override
    public int ralbeRix$getAge() {
        return this.field_3866;
    }

    @Override
    public double ralbeRix$getX() {
        return this.field_3874;
    }

    @Override
    public double ralbeRix$getY() {
        return this.field_3854;
    }

    @Override
    public double ralbeRix$getZ() {
        return this.field_3871;
    }

    @Override
    public double ralbeRix$getXd() {
        return this.field_3852;
    }

    @Override
    public void ralbeRix$setXd(double v) {
        this.field_3852 = v;
    }

    @Override
    public double ralbeRix$getYd() {
        return this.field_3869;
    }

    @Override
    public void ralbeRix$setYd(double v) {
        this.field_3869 = v;
    }

    @Override
    public double ralbeRix$getZd() {
        return this.field_3850;
    }

    @Override
    public void ralbeRix$setZd(double v) {
        this.field_3850 = v;
    }
}
