/*
 * Checks how TerrainWind scales a forced strong wind at 90 degrees for smoke at height 64.5 and z
 * 0.5. JUnit makes a new instance per test, so each test gets its own empty level, terrain and
 * wind.
 */
package com.ralberix.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_3937;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.junit.jupiter.api.Test;

/**
 * Shelter: how the terrain around a particle scales the world wind, blowing towards +z here.
 */
class TerrainWindTest {
    private final class_638 level = new class_638();
    private final TerrainWind terrain = new TerrainWind();
    private final WorldWind wind = new WorldWind();

    TerrainWindTest() {
        this.wind.force(WorldWind.WindType.STRONG, 90.0D);
    }

    private static class_703 smokeAt(double x) {
        return new class_3937(x, 64.5D, 0.5D, 0.0D, 0.0D, 0.0D);
    }

    @Test
    void aWallUpwindGivesLessPushThanOpenGround() {
        for (int x = -2; x <= 2; x++) {
            this.level.setSolid(x, 64, -2);
            this.level.setSolid(x, 65, -2);
        }
        // At x 20.5 the wall, which spans x -2 to 2, is far off, so open ground passes the full
        // strength along z.
        double open = this.terrain.getNaturalWind(this.level, smokeAt(20.5D), this.wind).z();
        double sheltered = this.terrain.getNaturalWind(this.level, smokeAt(0.5D), this.wind).z();
        assertEquals(this.wind.strength(), open, 1.0E-9D);
        // A two-block wall two blocks upwind leaves 8 percent of the strength.
        assertEquals(0.08D * this.wind.strength(), sheltered, 1.0E-9D);
    }

    @Test
    void smokeUnderSolidBlocksGetsNoWorldWindOnlyTheCaveDraught() {
        this.level.setSolid(0, 70, 0);
        class_703 smoke = smokeAt(0.5D);
        TerrainWind.LocalWind still = this.terrain.getNaturalWind(this.level, smoke, this.wind);
        // The block at y 70 stands above the smoke at 64.5 and cuts the world wind to nothing.
        assertEquals(0.0D, Math.hypot(still.x(), still.z()));
        // The first draught starts once the 1200-tick cooldown has run out.
        for (int i = 0; i <= 1200; i++) {
            // i runs from 0 to 1200, so 1201 ticks, one past the cooldown.
            this.terrain.tick(this.level);
        }
        TerrainWind.LocalWind draught = this.terrain.getNaturalWind(this.level, smoke, this.wind);
        double strength = Math.hypot(draught.x(), draught.z());
        assertTrue(strength > 0.0D && strength < 0.45D * 0.0022D);
    }
}
