package com.ralberix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralberix.SmokeConfig;
import com.ralberix.client.WorldWind.WindType;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

/**
 * Automatic wind: the states picked when the countdown runs out.
 */
class WorldWindTest {
    /**
     * Each type's strength range and duration range, as its enum constant gives them.
     */
    private static final Map<WindType, double[]> RANGES = new EnumMap<>(Map.of(
            WindType.NONE, new double[] {0.0000D, 0.0001D, 400, 1200},
            WindType.CALM, new double[] {0.0007D, 0.0017D, 600, 1800},
            WindType.NORMAL, new double[] {0.0017D, 0.0035D, 400, 1200},
            WindType.STRONG, new double[] {0.0040D, 0.0070D, 300, 900},
            WindType.GUST, new double[] {0.0070D, 0.0120D, 100, 300}));
    private final class_638 level = new class_638();
    private final WorldWind wind = new WorldWind();

    /**
     * Runs the countdown out, ticks at a new game time and checks the picked state against its
     * type's ranges, with the strength scaled by the weather.
     */
    private WindType pick(double weather) {
        this.wind.resumeAutomatic();
        this.level.gameTime++;
        this.wind.tick(this.level);
        double[] range = RANGES.get(this.wind.currentType());
        assertTrue(range[2] <= this.wind.ticksRemaining() && this.wind.ticksRemaining() <= range[3]);
        assertTrue(range[0] * weather <= this.wind.targetStrength() && this.wind.targetStrength() < range[1] * weather);
        return this.wind.currentType();
    }

    /**
     * Counts strong and gust picks less calm and none picks over 400 picks.
     */
    private int strongerThanCalm(double weather) {
        int balance = 0;
        for (int i = 0; i < 400; i++) {
            WindType type = pick(weather);
            balance += type == WindType.STRONG || type == WindType.GUST ? 1
                    : type == WindType.CALM || type == WindType.NONE ? -1 : 0;
        }
        return balance;
    }

    @Test
    void clearWeatherPicksMostlyCalmOrNoWind() {
        assertTrue(strongerThanCalm(1.0D) < 0);
    }

    @Test
    void thunderPicksMostlyStrongWindAndRaisesItsStrength() {
        this.level.raining = true;
        this.level.thundering = true;
        assertTrue(strongerThanCalm(1.35D * SmokeConfig.STORM_MULTIPLIER.get()) > 0);
    }

    @Test
    void advancesAtMostOncePerGameTime() {
        pick(1.0D);
        int remaining = this.wind.ticksRemaining();
        this.wind.tick(this.level);
        assertEquals(remaining, this.wind.ticksRemaining());
        this.level.gameTime++;
        this.wind.tick(this.level);
        assertEquals(remaining - 1, this.wind.ticksRemaining());
    }
}
