/*
 * Client entry point: at startup it hooks the smoke wind update to the end of every client tick,
 * registers the wind chat commands, and logs a load message.
 */
package com.ralberix;

import com.ralberix.client.SmokeWindHandler;
import com.ralberix.client.WindCommands;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RalbeRix implements ClientModInitializer {
    public static final String MODID = "swirling_smoke";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(SmokeWindHandler::onClientTick);
        WindCommands.register();
        LOGGER.info("Swirling Smoke loaded.");
    }
}
