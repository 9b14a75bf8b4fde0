/*
 * Checks the mod's configuration end to end. A fresh load must write the default TOML with every
 * key under its section, and an edited file must be read at the next load, with an out-of-range
 * value replaced by its default. The config screen's buttons change CONFIG values at once, but the
 * file is written only when the screen is left with Done or Escape. Each test starts from
 * TestHost.loadFreshMod, which deletes the file first. All values are read through the shared
 * static CONFIG, which each load refreshes.
 */
package com.belrobex;

import static com.belrobex.BelroBexConfig.CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class BelroBexModTest {

    @Test
    void loadingWritesDefaultConfigAndRegistersScreenFactory() throws IOException {
        ModContainer container = TestHost.loadFreshMod();
        String toml = Files.readString(TestHost.CONFIG_FILE);
        // Each expected line is matched as a substring, so the TOML must hold exactly "key =
        // value" with single spaces. Comments or other lines around these do not matter.
        for (String line : List.of("[General_Balance]", "manaToXpRatio = 1.0", "runeXpCost = 0", "infinityXpCost = 21",
                "[Emergency_Cast_And_Payment]", "enableEmergencyCast = true", "enableBloodPayment = false",
                "bloodPaymentRatio = 1.0", "enableHungerPayment = false", "hungerPaymentRatio = 2.0",
                "enableMagicalExhaustion = true")) {
            assertTrue(toml.contains(line), line);
        }
        // The screen is reached only through this container extension, so loading the mod must
        // register the factory.
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void editedValueIsReadAtNextLoadAndOutOfRangeValueIsCorrected() throws IOException {
        TestHost.loadFreshMod();
        // 9999 is outside runeXpCost's allowed range, so the next load must reject it and also
        // write the default 0 back, as the final file check shows.
        Files.writeString(TestHost.CONFIG_FILE, Files.readString(TestHost.CONFIG_FILE)
                .replace("manaToXpRatio = 1.0", "manaToXpRatio = 2.5").replace("runeXpCost = 0", "runeXpCost = 9999"));
        TestHost.loadMod();
        assertEquals(2.5, CONFIG.manaToXpRatio.get());
        assertEquals(0, CONFIG.runeXpCost.get());
        assertTrue(Files.readString(TestHost.CONFIG_FILE).contains("runeXpCost = 0"));
    }

    @Test
    void screenButtonsSetValuesAtOnceAndDoneOrEscapeSavesAndReturns() throws IOException {
        ModContainer container = TestHost.loadFreshMod();
        Minecraft minecraft = new Minecraft(400, 240);
        Screen parent = new Screen(Component.literal("Mods")) {};
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent);
        minecraft.setScreen(screen);
        for (String caption : List.of("Mana/XP Ratio", "Rune XP Cost", "Infinity XP Cost", "Emergency Cast", "Blood Payment",
                "Blood Ratio (HP)", "Hunger Payment", "Hunger Ratio", "Magical Exhaustion")) {
            press(screen, caption);
        }
        // Expected values after one press each: ratio 1.0 to 1.5, rune cost 0 to 7, infinity cost
        // 21 to 28, the four switches flipped, blood ratio 1.0 to 1.5 and hunger ratio 2.0 to 3.0.
        List<Object> pressedOnce = List.of(1.5, 7, 28, false, true, 1.5, true, 3.0, false);
        assertEquals(pressedOnce, values());
        // CONFIG already holds the new values, but the file keeps the default ratio until the
        // screen is left.
        assertTrue(Files.readString(TestHost.CONFIG_FILE).contains("manaToXpRatio = 1.0"));

        press(screen, "Done");
        assertSame(parent, minecraft.screen);
        // Reloading from disk after Done shows the pressed values were written to the file, not
        // only held in memory.
        TestHost.loadMod();
        assertEquals(pressedOnce, values());

        // Showing the screen again runs init, which rebuilds its buttons from the current values,
        // so one more press takes rune cost from 7 to 14.
        minecraft.setScreen(screen);
        press(screen, "Rune XP Cost");
        // Closing without Done must also save the values and return to the parent screen.
        screen.onClose();
        assertSame(parent, minecraft.screen);
        assertTrue(Files.readString(TestHost.CONFIG_FILE).contains("runeXpCost = 14"));
    }

    private static void press(Screen screen, String caption) {
        // The colon after the caption stops a caption from matching a longer caption that begins
        // with it. Plain buttons such as Done show no value, so they match by equality. The first
        // match is pressed, and a missing one throws.
        screen.children().stream().filter(w -> w.getMessage().getString().startsWith(caption + ":")
                || w.getMessage().getString().equals(caption)).findFirst().orElseThrow().onPress();
    }

    private static List<Object> values() {
        // Listed in the same order as the captions pressed above, so the two lists compare
        // position by position.
        return List.of(CONFIG.manaToXpRatio.get(), CONFIG.runeXpCost.get(), CONFIG.infinityXpCost.get(),
                CONFIG.enableEmergencyCast.get(), CONFIG.enableBloodPayment.get(), CONFIG.bloodPaymentRatio.get(),
                CONFIG.enableHungerPayment.get(), CONFIG.hungerPaymentRatio.get(), CONFIG.enableMagicalExhaustion.get());
    }
}
