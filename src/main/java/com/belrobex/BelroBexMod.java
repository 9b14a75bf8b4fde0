/*
 * Serves as the mod's entry point. Its constructor registers the common config file, the in-game
 * config screen factory and the two spell-mod integrations, then logs a start-up line.
 */
package com.belrobex;

import com.belrobex.compat.IronsSpellsHandler;
import com.belrobex.compat.SpellEngineHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod("experience_magic_core")
public class BelroBexMod {

    public BelroBexMod(IEventBus modEventBus, ModContainer modContainer) {
        // Register configuration
        modContainer.registerConfig(ModConfig.Type.COMMON, BelroBexConfig.SPEC, "experience_magic_core.toml");

        // Register the in-game config screen
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                (container, parent) -> new BelroBexConfigScreen(parent));

        // Register Iron's Spells integration handler
        NeoForge.EVENT_BUS.register(IronsSpellsHandler.class);

        // Register Spell Engine (RPG Series) integration
        SpellEngineHandler.init();

        System.out.println("[Experience Magic Core] Successfully initialized!");
    }
}
