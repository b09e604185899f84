/*
 * Shapes the world wind per particle by how sheltered its block is, and runs an occasional random
 * draft for spots measureExposure marks as underground. tick must run once per tick: it empties
 * the exposure cache when game time is a multiple of 20, and steps the draft through an active
 * fading phase, a cooldown with zero strength, then a fresh random roll. getNaturalWind caches
 * exposure per 2-block cell and wind direction sector, so nearby particles share one set of
 * raycasts.
 */
package com.ralberix.client;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_703;

public class TerrainWind {
    private static final int CACHE_TICKS = 20;
    private static final double SAMPLE_DISTANCE = 7.0D;
    private final Map<Long, Exposure> exposureCache = new HashMap<>();
    private int caveTicksRemaining;
    /**
     * The cooldown counts down first, so the first draft is rolled only after 1200 ticks.
     */
    private int caveCooldownTicks = 1200;
    private double caveX;
    private double caveZ;
    private double caveStrength;

    public void tick(class_638 level) {
        long time = level.method_75260();
        if (time % CACHE_TICKS == 0L) {
            this.exposureCache.clear();
        }

        if (this.caveTicksRemaining > 0) {
            this.caveTicksRemaining--;
            // An active draft fades by 0.3% per tick; e.g. after 400 ticks it is about 30% of its
            // starting strength.
            this.caveStrength *= 0.997D;
            return;
        }

        // The cooldown only counts down once the active phase has ended, and strength is held at
        // zero meanwhile.
        if (this.caveCooldownTicks-- > 0) {
            this.caveStrength = 0.0D;
            return;
        }

        ThreadLocalRandom random = ThreadLocalRandom.current();
        double angle = random.nextDouble(Math.PI * 2.0D);
        this.caveX = Math.cos(angle);
        this.caveZ = Math.sin(angle);
        this.caveStrength = random.nextDouble(0.0006D, 0.0022D);
        this.caveTicksRemaining = random.nextInt(100, 401);
        this.caveCooldownTicks = random.nextInt(1200, 4801);
    }

    public LocalWind getNaturalWind(class_638 level, class_703 particle, WorldWind wind) {
        class_243 particlePos = ParticleAccess.position(particle);
        class_2338 origin = blockPos(particlePos);
        int directionSector = directionSector(wind.x(), wind.z());
        long key = cacheKey(origin, directionSector);
        // The key includes the wind direction sector because the rays are cast upwind, so a
        // turning wind misses the cache and remeasures.
        Exposure exposure = this.exposureCache.computeIfAbsent(key, ignored -> measureExposure(level, origin, wind));

        if (exposure.underground) {
            if (this.caveStrength <= 0.0D) {
                return LocalWind.NONE;
            }
            // Underground spots ignore the world wind and take only the draft, scaled by openness,
            // which is at most 0.45 there.
            return new LocalWind(this.caveX * this.caveStrength * exposure.openness,
                    this.caveZ * this.caveStrength * exposure.openness,
                    exposure.openness);
        }

        double localStrength = wind.strength() * exposure.openness;
        return new LocalWind(wind.x() * localStrength, wind.z() * localStrength, exposure.openness);
    }

    private static Exposure measureExposure(class_638 level, class_2338 origin, WorldWind wind) {
        // Casts three rays 7 blocks upwind: one from the block centre raised 0.25, two shifted
        // 0.65 sideways each way and raised 1.0. Openness is the clear fraction; with either
        // method_8311 check passing it becomes 0.08 plus 0.92 of that, so a fully blocked spot
        // still gets 0.08, otherwise 0.45 of it.
        boolean sky = level.method_8311(origin) || level.method_8311(origin.method_10084());
        class_243 center = class_243.method_24953(origin);
        double sideX = -wind.z();
        double sideZ = wind.x();
        double open = 0.0D;

        for (int side = -1; side <= 1; side++) {
            class_243 from = center.method_1031(sideX * side * 0.65D, side == 0 ? 0.25D : 1.0D, sideZ * side * 0.65D);
            class_243 to = from.method_1031(-wind.x() * SAMPLE_DISTANCE, 0.0D, -wind.z() * SAMPLE_DISTANCE);
            if (isPathClear(level, from, to)) {
                open += 1.0D;
            }
        }

        open /= 3.0D;
        if (!sky) {
            return new Exposure(true, open * 0.45D);
        }

        return new Exposure(false, 0.08D + open * 0.92D);
    }

    public static boolean isPathClear(class_638 level, class_243 from, class_243 to) {
        double distance = from.method_1022(to);
        // Samples two points per block of distance, from just past the start up to the end point;
        // e.g. a 7-block ray checks 14 points, and the first failing sample ends the walk.
        int steps = Math.max(1, (int) Math.ceil(distance * 2.0D));
        for (int i = 1; i <= steps; i++) {
            double delta = (double) i / steps;
            class_243 sample = from.method_35590(to, delta);
            class_2338 blockPos = blockPos(sample);
            if (!level.method_8320(blockPos).method_26220(level, blockPos).method_1110()) {
                return false;
            }
        }
        return true;
    }

    private static class_2338 blockPos(class_243 position) {
        return new class_2338(class_3532.method_15357(position.field_1352), class_3532.method_15357(position.field_1351),
                class_3532.method_15357(position.field_1350));
    }

    private static int directionSector(double x, double z) {
        double angle = Math.atan2(z, x) + Math.PI;
        // Adding pi shifts atan2's range to 0..2pi, split into 16 sectors of 22.5 degrees; the
        // mask folds the exact 2pi case back to sector 0.
        return (int) Math.floor(angle / (Math.PI * 2.0D) * 16.0D) & 15;
    }

    private static long cacheKey(class_2338 origin, int directionSector) {
        // Halving coordinates groups blocks into 2x2x2 cells; the sector is XORed into the top
        // byte of the packed position.
        int x = origin.method_10263() >> 1;
        int y = origin.method_10264() >> 1;
        int z = origin.method_10260() >> 1;
        return class_2338.method_10064(x, y, z) ^ ((long) directionSector << 56);
    }

    private static final class Exposure {
        private final boolean underground;
        private final double openness;

        private Exposure(boolean underground, double openness) {
            this.underground = underground;
            this.openness = openness;
        }
    }

    public static final class LocalWind {
        public static final LocalWind NONE = new LocalWind(0.0D, 0.0D, 0.0D);
        private final double x;
        private final double z;
        private final double turbulenceScale;

        private LocalWind(double x, double z, double turbulenceScale) {
            this.x = x;
            this.z = z;
            this.turbulenceScale = turbulenceScale;
        }

        public double x() {
            return this.x;
        }

        public double z() {
            return this.z;
        }

        public double turbulenceScale() {
            return this.turbulenceScale;
        }
    }
}
