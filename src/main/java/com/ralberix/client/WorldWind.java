/*
 * Holds one global wind: a heading in radians and a strength, each easing towards a target, plus a
 * type that sets strength ranges and state duration. tick acts once per distinct game time; in
 * automatic mode it rolls a new weather-weighted state when the countdown runs out. force pins a
 * type and strength until resumeAutomatic restarts the countdown.
 */
package com.ralberix.client;

import com.ralberix.SmokeConfig;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_3532;
import net.minecraft.class_638;

public class WorldWind {
    private double direction;
    private double targetDirection;
    private double strength;
    private double targetStrength;
    private int ticksRemaining;
    private long lastGameTime = Long.MIN_VALUE;
    private WindType currentType = WindType.NONE;
    private boolean forced;

    public void tick(class_638 level) {
        long gameTime = level.method_75260();
        if (gameTime == this.lastGameTime) {
            return;
        }

        this.lastGameTime = gameTime;
        // The countdown starts at 0, so the first tick already picks a state; forced mode skips
        // the decrement, leaving it at -1.
        if (!this.forced && this.ticksRemaining-- <= 0) {
            selectNextState(level);
        }

        // Each tick the heading closes 1.8% of the remaining gap and strength 1.2%; e.g. a 90
        // degree turn first moves 1.62 degrees.
        this.direction += class_3532.method_15338(Math.toDegrees(this.targetDirection - this.direction))
                * (Math.PI / 180.0D) * 0.018D;
        this.strength += (this.targetStrength - this.strength) * 0.012D;
    }

    public double x() {
        return Math.cos(this.direction);
    }

    public double z() {
        return Math.sin(this.direction);
    }

    public double strength() {
        return this.strength;
    }

    public double targetStrength() {
        return this.targetStrength;
    }

    public double directionDegrees() {
        // Normalises to 0..360 even after drifting negative or past a full turn; e.g. -30 degrees
        // reports 330.
        return (Math.toDegrees(this.direction) % 360.0D + 360.0D) % 360.0D;
    }

    public int ticksRemaining() {
        return this.ticksRemaining;
    }

    public WindType currentType() {
        return this.currentType;
    }

    public boolean isForced() {
        return this.forced;
    }

    public void force(WindType type, Double directionDegrees) {
        this.forced = true;
        this.currentType = type;
        if (directionDegrees != null) {
            this.direction = Math.toRadians(directionDegrees);
            this.targetDirection = this.direction;
        }
        // Strength jumps straight to the fixed forced value with no easing; with no direction
        // given, the heading is kept.
        this.strength = type.forcedStrength;
        this.targetStrength = type.forcedStrength;
        this.ticksRemaining = -1;
    }

    public void resumeAutomatic() {
        this.forced = false;
        this.ticksRemaining = 0;
    }

    private void selectNextState(class_638 level) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        WindType type = SmokeConfig.ENABLE_WIND_TYPES.get() ? chooseType(level, random) : WindType.NORMAL;
        this.currentType = type;

        double turnLimit = type == WindType.GUST ? Math.PI * 0.75D : Math.PI * 0.5D;
        // At zero strength the wind jumps to a random heading; otherwise the target turns at most
        // 90 degrees either way, or 135 for a gust.
        if (this.lastGameTime == Long.MIN_VALUE || this.strength == 0.0D) {
            this.targetDirection = random.nextDouble(Math.PI * 2.0D);
            this.direction = this.targetDirection;
        } else {
            this.targetDirection = this.direction + random.nextDouble(-turnLimit, turnLimit);
        }

        // Target strength is scaled by 2.7 by default when method_8546 is true, else by 1.15 when
        // method_8419 is true.
        double weather = level.method_8546() ? 1.35D * SmokeConfig.STORM_MULTIPLIER.get()
                : level.method_8419() ? 1.15D : 1.0D;
        this.targetStrength = random.nextDouble(type.minimumStrength, type.maximumStrength)
                * weather * SmokeConfig.BASE_WIND_STRENGTH.get();
        this.ticksRemaining = random.nextInt(type.minimumDuration, type.maximumDuration + 1);
    }

    private static WindType chooseType(class_638 level, ThreadLocalRandom random) {
        double calm = SmokeConfig.CALM_WIND_CHANCE.get();
        double normal = SmokeConfig.NORMAL_WIND_CHANCE.get();
        double strong = SmokeConfig.STRONG_WIND_CHANCE.get();
        double gust = SmokeConfig.GUST_CHANCE.get();
        // None takes what is left of 1.0 and never goes negative; weather then reweights all five.
        // The roll subtracts each weight in order, so with defaults and neither weather check true
        // NONE comes up 20% of the time.
        double none = Math.max(0.0D, 1.0D - calm - normal - strong - gust);

        if (level.method_8546()) {
            none *= 0.05D;
            calm *= 0.45D;
            strong *= 2.50D;
            gust *= 3.00D;
        } else if (level.method_8419()) {
            none *= 0.35D;
            calm *= 0.80D;
            normal *= 1.25D;
            strong *= 1.70D;
            gust *= 1.35D;
        }

        double total = none + calm + normal + strong + gust;
        // Guards nextDouble, which rejects a bound that is not positive, for the case where every
        // weight is zero.
        if (total <= 0.0D) {
            return WindType.NORMAL;
        }

        double roll = random.nextDouble(total);
        if ((roll -= none) < 0.0D) {
            return WindType.NONE;
        }
        if ((roll -= calm) < 0.0D) {
            return WindType.CALM;
        }
        if ((roll -= normal) < 0.0D) {
            return WindType.NORMAL;
        }
        if ((roll -= strong) < 0.0D) {
            return WindType.STRONG;
        }
        return WindType.GUST;
    }

    public enum WindType {
        /**
         * Columns: minimum and maximum random strength, forced strength, then minimum and maximum
         * duration in ticks, both inclusive.
         */
        NONE(0.0000D, 0.0001D, 0.0000D, 400, 1200),
        CALM(0.0007D, 0.0017D, 0.0013D, 600, 1800),
        NORMAL(0.0017D, 0.0035D, 0.0030D, 400, 1200),
        STRONG(0.0040D, 0.0070D, 0.0060D, 300, 900),
        GUST(0.0070D, 0.0120D, 0.0100D, 100, 300);

        private final double minimumStrength;
        private final double maximumStrength;
        private final double forcedStrength;
        private final int minimumDuration;
        private final int maximumDuration;

        WindType(double minimumStrength, double maximumStrength, double forcedStrength,
                int minimumDuration, int maximumDuration) {
            this.minimumStrength = minimumStrength;
            this.maximumStrength = maximumStrength;
            this.forcedStrength = forcedStrength;
            this.minimumDuration = minimumDuration;
            this.maximumDuration = maximumDuration;
        }
    }
}
