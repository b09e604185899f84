/*
 * Drives the mod as the game would: GameLauncher.load checks its mixins, runs its client
 * entrypoints and registers its commands once for the whole class, tests type lines into that
 * dispatcher and read each answer from CHAT, and client ticks go through GameLauncher.tick. The
 * dispatcher and CHAT are shared by all tests, and each test that depends on the wind forces it
 * first with wind set.
 */
package com.ralberix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.ralberix.client.SmokeWindHandler;

import java.util.ArrayList;
import java.util.List;

import launcher.GameLauncher;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_3937;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mod loaded as the stand-in launcher loads it, driven through its commands and client ticks.
 */
class SwirlingSmokeTest {
    private static final List<String> CHAT = new ArrayList<>();
    private static final FabricClientCommandSource SOURCE = message -> CHAT.add(message.getString());
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    @BeforeAll
    static void load() throws Exception {
        // Loaded once: the first test expects exactly one END_CLIENT_TICK listener after this.
        dispatcher = GameLauncher.load();
    }

    private static String run(String command) throws CommandSyntaxException {
        dispatcher.execute(command, SOURCE);
        // Returns the last feedback line, so a command that answers nothing gives an earlier
        // test's line, or throws on an empty list.
        return CHAT.get(CHAT.size() - 1);
    }

    private static class_310 client(class_703... particles) {
        // Building a client makes it the one method_1551 returns, and each test builds its own.
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        for (class_703 particle : particles) {
            client.field_1713.add(particle);
        }
        return client;
    }

    @Test
    void loadingRegistersOneTickHandlerAndTheCommands() throws Exception {
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertTrue(run("ralberix wind get").startsWith("Wind: "));
    }

    @Test
    void setForcesTheWindAndKeepsTheDirectionWhenNoneIsGiven() throws Exception {
        assertEquals("Forced wind: strong at 90 deg", run("ralberix wind set strong 90"));
        assertTrue(run("ralberix wind get").startsWith("Wind: strong | mode=forced | direction=90.0 deg | strength=0.00600"));
        assertEquals("Forced wind: calm", run("ralberix wind set calm"));
        assertTrue(run("ralberix wind get").startsWith("Wind: calm | mode=forced | direction=90.0 deg | strength=0.00130"));
    }

    @Test
    void directionOutOfRangeIsRefusedAndChangesNothing() throws Exception {
        run("ralberix wind set strong 90");
        String before = run("ralberix wind get");
        // 400 fails with a syntax error, and comparing the whole get line before and after shows
        // the refused command left type, direction and strength alone.
        assertThrows(CommandSyntaxException.class, () -> run("ralberix wind set gust 400"));
        assertEquals(before, run("ralberix wind get"));
    }

    @Test
    void autoReturnsToAutomaticAndTheNextNewGameTimePicksAState() throws Exception {
        run("ralberix wind set strong 90");
        assertEquals("Wind returned to automatic weather mode.", run("ralberix wind auto"));
        class_310 client = client();
        // A game time no earlier tick used, since the automatic wind advances at most once per
        // game time; tick raises it to 1,000,001 before the end-of-tick event fires.
        client.field_1687.gameTime = 1_000_000L;
        GameLauncher.tick(client);
        assertFalse(SmokeWindHandler.worldWind().isForced());
        // 100 ticks is the shortest duration of any wind type, the GUST lower bound in
        // WorldWindTest.
        assertTrue(SmokeWindHandler.worldWind().ticksRemaining() >= 100);
        assertTrue(run("ralberix wind get").contains("mode=automatic"));
    }

    @Test
    void tickPushesOnlySmokeAlongTheWindAndNothingWhilePausedOrWithoutLevel() throws Exception {
        run("ralberix wind set strong 90");
        // The test treats class_3937 as smoke and the plain class_703, 30 blocks away on x, as a
        // particle the wind must leave alone.
        class_703 smoke = new class_3937(0.5D, 64.5D, 0.5D, 0.0D, 0.05D, 0.0D);
        class_703 other = new class_703(30.5D, 64.5D, 0.5D, 0.0D, 0.05D, 0.0D);
        class_310 client = client(smoke, other);
        for (int i = 0; i < 40; i++) {
            GameLauncher.tick(client);
        }
        double zd = smoke.ralbeRix$getZd();
        // Wind at 90 degrees blows towards +z, so z velocity builds up while x velocity stays
        // smaller.
        assertTrue(zd > 0.001D && Math.abs(smoke.ralbeRix$getXd()) < zd);
        assertEquals(0.0D, other.ralbeRix$getXd());
        assertEquals(0.0D, other.ralbeRix$getZd());

        client.paused = true;
        // Calls the event directly rather than GameLauncher.tick, which would also tick the
        // particles and, once the level is null, dereference it.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.paused = false;
        client.field_1687 = null;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals(zd, smoke.ralbeRix$getZd());
    }

    @Test
    void smokeBelowTheStartHeightAboveItsSpawnGetsNoPush() throws Exception {
        run("ralberix wind set strong 90");
        class_703 low = new class_3937(60.5D, 100.5D, 0.5D, 0.0D, 0.01D, 0.0D);
        class_310 client = client(low);
        for (int i = 0; i < 40; i++) {
            GameLauncher.tick(client);
        }
        assertEquals(0.0D, low.ralbeRix$getXd());
        assertEquals(0.0D, low.ralbeRix$getZd());
    }
}
