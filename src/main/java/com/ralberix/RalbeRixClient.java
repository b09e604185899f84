/*
 * Client-only entry point that registers NeoForge's built-in configuration screen as this mod's
 * config screen factory, so the mod list can open its settings.
 */
package com.ralberix;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Dist.CLIENT keeps this class from loading on dedicated servers, which lack the screen classes.
 */
@Mod(value = RalbeRix.MODID, dist = Dist.CLIENT)
public class RalbeRixClient {
    public RalbeRixClient(ModContainer container) {
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                ConfigurationScreen::new
        );
    }
}
