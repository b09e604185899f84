/*
 * Fixed settings for the smoke wind system: feature toggles, wind type chances, the height band
 * over which smoke reaches full wind, and strength multipliers. Each value is built once in a
 * wrapper whose get() returns it unchanged.
 */
package com.ralberix;

public final class SmokeConfig {
    public static final Value<Boolean> ENABLE_WEATHER_WIND = value(true);
    public static final Value<Boolean> ENABLE_WIND_TYPES = value(true);
    public static final Value<Boolean> ENABLE_TURBULENCE = value(true);
    public static final Value<Boolean> ENABLE_HEIGHT_EFFECT = value(true);
    /**
     * The four chances are weights; WorldWind gives whatever is left of 1.0 after their sum (0.20
     * with these defaults) to the no-wind type.
     */
    public static final Value<Double> CALM_WIND_CHANCE = value(0.40);
    public static final Value<Double> NORMAL_WIND_CHANCE = value(0.25);
    public static final Value<Double> STRONG_WIND_CHANCE = value(0.10);
    public static final Value<Double> GUST_CHANCE = value(0.05);
    public static final Value<Double> SMOKE_START_HEIGHT = value(0.5D);
    public static final Value<Double> SMOKE_FULL_HEIGHT = value(10.0D);
    public static final Value<Double> BASE_WIND_STRENGTH = value(1.0D);
    public static final Value<Double> STORM_MULTIPLIER = value(2.0D);

    private SmokeConfig() {
    }

    private static <T> Value<T> value(T value) {
        return new Value<>(value);
    }

    public static final class Value<T> {
        private final T value;

        private Value(T value) {
            this.value = value;
        }

        public T get() {
            return this.value;
        }
    }
}
