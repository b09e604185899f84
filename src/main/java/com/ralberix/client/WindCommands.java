/*
 * Registers client-side chat commands that inspect and control the shared WorldWind held by
 * SmokeWindHandler. get reports type, mode, direction, current and target strength and remaining
 * ticks; set forces a type, optionally with a direction; auto returns control to the random
 * weather cycle. Every handler returns 1 as its command result and sends one feedback line.
 */
package com.ralberix.client;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

public final class WindCommands {
    private WindCommands() {
    }

    /**
     * Builds /ralberix wind get, auto, and set <type> [direction]. There is one set literal
     * per WindType, named in lower case.
     */
    public static void register() {
        // The command tree is built when the registration event fires, not when register itself is
        // called.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            LiteralArgumentBuilder<FabricClientCommandSource> set = ClientCommandManager.literal("set");
            for (WorldWind.WindType type : WorldWind.WindType.values()) {
                set.then(typeCommand(type));
            }

            dispatcher.register(ClientCommandManager.literal("ralberix")
                    .then(ClientCommandManager.literal("wind")
                            .then(ClientCommandManager.literal("get")
                                    .executes(context -> showWind(context.getSource())))
                            .then(ClientCommandManager.literal("auto")
                                    .executes(context -> resumeAutomatic(context.getSource())))
                            .then(set)));
        });
    }

    private static LiteralArgumentBuilder<FabricClientCommandSource> typeCommand(WorldWind.WindType type) {
        // The parser limits direction to whole degrees 0..359; omitting it passes null, which
        // keeps the current heading.
        return ClientCommandManager.literal(type.name().toLowerCase(Locale.ROOT))
                .executes(context -> setWind(context.getSource(), type, null))
                .then(ClientCommandManager.argument("direction", IntegerArgumentType.integer(0, 359))
                        .executes(context -> setWind(context.getSource(), type,
                                (double) IntegerArgumentType.getInteger(context, "direction"))));
    }

    private static int showWind(FabricClientCommandSource source) {
        WorldWind wind = SmokeWindHandler.worldWind();
        String mode = wind.isForced() ? "forced" : "automatic";
        // While forced, remaining shows -1, because force sets that value and tick leaves it
        // alone.
        source.sendFeedback(class_2561.method_43470(String.format(Locale.ROOT,
                "Wind: %s | mode=%s | direction=%.1f deg | strength=%.5f | target=%.5f | remaining=%d ticks",
                wind.currentType().name().toLowerCase(Locale.ROOT), mode, wind.directionDegrees(), wind.strength(),
                wind.targetStrength(), wind.ticksRemaining())));
        return 1;
    }

    private static int setWind(FabricClientCommandSource source, WorldWind.WindType type, Double direction) {
        // The direction arrives as a whole number, so the intValue shown in feedback matches what
        // was typed.
        SmokeWindHandler.worldWind().force(type, direction);
        source.sendFeedback(class_2561.method_43470("Forced wind: " + type.name().toLowerCase(Locale.ROOT)
                + (direction == null ? "" : " at " + direction.intValue() + " deg")));
        return 1;
    }

    private static int resumeAutomatic(FabricClientCommandSource source) {
        // Resuming sets the countdown to zero, so the next tick with a new game time picks a fresh
        // random state.
        SmokeWindHandler.worldWind().resumeAutomatic();
        source.sendFeedback(class_2561.method_43470("Wind returned to automatic weather mode."));
        return 1;
    }
}
