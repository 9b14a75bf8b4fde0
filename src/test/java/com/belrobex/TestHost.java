/*
 * Shared helpers for the tests. It loads the mod into a new container on a new event bus,
 * optionally after deleting the config file so that the defaults are written. It also makes
 * server-side players at a given level and asserts a player's level and progress.
 */
package com.belrobex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

/** The host's part in tests: loads the mod as NeoForge does and makes players. */
public class TestHost {
    public static final Path CONFIG_FILE = Path.of("config", "experience_magic_core.toml");
    /**
     * These are the effects, with their durations and amplifiers, that the handler tests expect a
     * failed paid cast to apply while magical exhaustion is on. Tests compare the player's active
     * effects with this list in order.
     */
    public static final List<MobEffectInstance> EXHAUSTION = List.of(
            new MobEffectInstance(MobEffects.WEAKNESS, 6000, 1, false, true, true),
            new MobEffectInstance(MobEffects.DARKNESS, 3600, 0, false, true, true),
            new MobEffectInstance(MobEffects.WITHER, 2400, 0, false, true, true));

    public static ModContainer loadMod() {
        ModContainer container = new ModContainer("experience_magic_core");
        new BelroBexMod(BusBuilder.builder().build(), container);
        return container;
    }

    public static ModContainer loadFreshMod() throws IOException {
        // Deleting the file first makes the load write the defaults, so every test starts from the
        // same values.
        Files.deleteIfExists(CONFIG_FILE);
        return loadMod();
    }

    public static ServerPlayer player(int level) {
        ServerPlayer player = new ServerPlayer(new Level(false));
        player.experienceLevel = level;
        return player;
    }

    public static void assertXp(Player player, int level, float progress) {
        assertEquals(level, player.experienceLevel);
        // Progress is a float fraction of the next level, so it is compared within 1e-6.
        assertEquals(progress, player.experienceProgress, 1e-6f);
    }
}
