/*
 * Each client tick, this advances the global wind and the terrain wind, then pushes every smoke
 * particle sideways towards a local wind velocity. The target is TerrainWind's shelter-scaled wind
 * plus a small wobble and hash noise, both scaled by openness, then by a factor that grows as the
 * particle rises above its first-seen height. Only the velocity component along the target
 * direction is corrected.
 */
package com.ralberix.client;

import com.ralberix.SmokeConfig;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3937;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_717;

public class SmokeWindHandler {
    private static final WorldWind WORLD_WIND = new WorldWind();
    private static final TerrainWind TERRAIN_WIND = new TerrainWind();
    /**
     * Holds each particle's height from the first time it is seen, as the baseline for the height
     * factor; weak keys let entries drop once a particle is otherwise unreferenced.
     */
    private static final Map<class_703, Double> SPAWN_HEIGHTS = new WeakHashMap<>();

    private SmokeWindHandler() {
    }

    public static void onClientTick(class_310 minecraft) {
        class_638 level = minecraft.field_1687;
        if (level == null || minecraft.method_1493()) {
            return;
        }

        WORLD_WIND.tick(level);
        TERRAIN_WIND.tick(level);
        ParticleAccess.forEachParticle(minecraft.field_1713, SmokeWindHandler::applyWind);
    }

    private static void applyWind(class_703 particle) {
        if (!isSmokeParticle(particle)) {
            return;
        }

        double heightFactor = SmokeConfig.ENABLE_HEIGHT_EFFECT.get() ? heightFactor(particle) : 1.0D;
        // Age drives the wobble over time, and the identity hash masked to 0..1023 offsets each
        // particle's phase; e.g. masked hash 100 at age 10 gives 1.6 + 1.7 = 3.3 radians.
        double phase = ParticleAccess.age(particle) * 0.16D + (System.identityHashCode(particle) & 1023) * 0.017D;
        double pulse = Math.sin(phase) * 0.00075D;
        double noiseX = 0.0D;
        double noiseZ = 0.0D;
        if (SmokeConfig.ENABLE_TURBULENCE.get()) {
            noiseX = pseudoNoise(particle, 17) * 0.001D;
            noiseZ = pseudoNoise(particle, 53) * 0.001D;
        }

        double naturalX = 0.0D;
        double naturalZ = 0.0D;
        double naturalHeightFactor = heightFactor;
        double localTurbulence = 0.0D;
        if (SmokeConfig.ENABLE_WEATHER_WIND.get()) {
            class_638 level = class_310.method_1551().field_1687;
            if (level != null) {
                TerrainWind.LocalWind localWind = TERRAIN_WIND.getNaturalWind(level, particle, WORLD_WIND);
                naturalX = localWind.x();
                naturalZ = localWind.z();
                localTurbulence = localWind.turbulenceScale();
                // With the world wind nearly still, the height factor is squared, so low smoke
                // gets even less wind; e.g. 0.5 becomes 0.25.
                if (WORLD_WIND.strength() < 0.002D) {
                    naturalHeightFactor *= naturalHeightFactor;
                }
            }
        }

        // Pulse times (z, -x) points across the world wind. Wobble and noise both vanish when
        // localTurbulence stays 0, as it does with weather wind off.
        double targetX = naturalX + (WORLD_WIND.z() * pulse + noiseX) * localTurbulence;
        double targetZ = naturalZ + (-WORLD_WIND.x() * pulse + noiseZ) * localTurbulence;
        targetX *= naturalHeightFactor;
        targetZ *= naturalHeightFactor;

        targetX *= 18.0D;
        targetZ *= 18.0D;
        applyDirectionalWind(particle, targetX, targetZ, 0.10D);
    }

    /**
     * Projects the horizontal velocity onto the target wind direction and nudges only
     * the along-wind component towards the target speed.
     */
    private static void applyDirectionalWind(class_703 particle, double targetX, double targetZ, double response) {
        double targetLength = Math.sqrt(targetX * targetX + targetZ * targetZ);
        if (targetLength < 0.000001D) {
            return;
        }
        double directionX = targetX / targetLength;
        double directionZ = targetZ / targetLength;
        double speedAlongWind = ParticleAccess.xd(particle) * directionX
                + ParticleAccess.zd(particle) * directionZ;
        // Example: target 0.05, along-wind speed 0.01, response 0.10 gives a 0.004 push;
        // cross-wind velocity is untouched, and a particle faster than the target is slowed.
        double correction = (targetLength - speedAlongWind) * response;
        ParticleAccess.addVelocity(particle, directionX * correction, 0.0D, directionZ * correction);
    }

    public static WorldWind worldWind() {
        return WORLD_WIND;
    }

    private static boolean isSmokeParticle(class_703 particle) {
        if (particle instanceof class_3937 || particle instanceof class_717) {
            return true;
        }

        String className = particle.getClass().getName();
        String simpleName = particle.getClass().getSimpleName().toLowerCase();
        return className.startsWith("net.minecraft.") && simpleName.contains("smoke");
    }

    private static double heightFactor(class_703 particle) {
        // Maps rise above the first-seen height into 0..1; with defaults 0.5 and 10, a rise of
        // 5.25 gives (5.25 - 0.5) / 9.5 = 0.5. The max keeps the divisor at least 0.01.
        double spawnY = SPAWN_HEIGHTS.computeIfAbsent(particle, ignored -> ParticleAccess.y(particle));
        double start = SmokeConfig.SMOKE_START_HEIGHT.get();
        double full = Math.max(start + 0.01D, SmokeConfig.SMOKE_FULL_HEIGHT.get());
        return class_3532.method_15350((ParticleAccess.y(particle) - spawnY - start) / (full - start), 0.0D, 1.0D);
    }

    private static double pseudoNoise(class_703 particle, int salt) {
        // Mixes identity hash, age and salt, then maps the low 11 bits (0..2047) onto -1..1; the
        // value changes with age, and different salts give separate X and Z noise.
        int value = System.identityHashCode(particle);
        value ^= ParticleAccess.age(particle) * 73_428_767;
        value ^= salt * 912_931;
        value ^= value >>> 16;
        value *= 0x7FEB_352D;
        value ^= value >>> 15;
        return ((value & 2047) / 1023.5D) - 1.0D;
    }
}
