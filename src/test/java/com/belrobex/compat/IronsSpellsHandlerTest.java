/*
 * Drives the Iron's Spells handler by posting mana-change and pre-cast events on the NeoForge bus,
 * then checks what the player paid. A mana gain on a server player costs manaToXpRatio XP points
 * per mana, and the gain is cut to what the XP buys. A cast that is short of mana is topped up
 * from XP, then from health, then from food; if it cannot be paid, it is cancelled with exhaustion
 * effects. Each test reloads the mod with default config and registers one spell. Config values
 * set partway through a test stay in force for the rest of that test.
 */
package com.belrobex.compat;

import static com.belrobex.BelroBexConfig.CONFIG;
import static com.belrobex.TestHost.EXHAUSTION;
import static com.belrobex.TestHost.assertXp;
import static com.belrobex.TestHost.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.belrobex.TestHost;

import io.redspace.ironsspellbooks.api.events.ChangeManaEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

class IronsSpellsHandlerTest {
    private static final String SPELL = "test:fireball";

    @BeforeEach
    void loadMod() throws IOException {
        TestHost.loadFreshMod();
        // Costs 40 + 5 × (1 − 1) = 40 mana at level 1, the level every cast below uses.
        SpellRegistry.register(new AbstractSpell(SPELL, 40, 5));
    }

    private static float regenerate(Player player, float oldMana, float newMana) {
        // Returns the new mana the handler left on the event; the handler may lower it but does
        // not apply it.
        return NeoForge.EVENT_BUS.post(new ChangeManaEvent(player, oldMana, newMana)).getNewMana();
    }

    /** Casts the 40-mana spell with this much mana; true when the cast is cancelled. */
    private static boolean cast(Player player, float mana, String spellId) {
        // The handler compares this mana against the spell's 40, so anything lower starts an
        // emergency payment.
        MagicData.getPlayerMagicData(player).setMana(mana);
        return NeoForge.EVENT_BUS.post(new SpellPreCastEvent(player, spellId, 1)).isCanceled();
    }

    private static float mana(Player player) {
        return MagicData.getPlayerMagicData(player).getMana();
    }

    @Test
    void manaGainPaidInFullDrainsXpAlongTheCurve() {
        ServerPlayer player = player(2);
        // Level 2 with 6 of 11 progress is 16 + 6 points. A 4-mana gain at ratio 1.0 leaves 18
        // points: 7 reach level 1, 9 reach level 2, and 2 of 11 remain.
        player.experienceProgress = 6f / 11; // 22 points
        assertEquals(14f, regenerate(player, 10, 14));
        assertXp(player, 2, 2f / 11);

        // 35 points left: 7 + 9 + 11 reach level 3, and 8 of level 3's 13 remain.
        player = player(5); // 55 points, less 20
        assertEquals(30f, regenerate(player, 10, 30));
        assertXp(player, 3, 8f / 13);

        // 1390 points left; reaching level 29 takes 1288 (2.5·841 − 40.5·29 + 360), so 102 of
        // level 29's 107 remain.
        player = player(30); // 1395 points, less 5
        regenerate(player, 10, 15);
        assertXp(player, 29, 102f / 107);

        // This exercises the third formula: 2919 points left, reaching level 39 takes 2727, so 192
        // of 193 remain.
        player = player(40); // 2920 points, less 1
        regenerate(player, 10, 11);
        assertXp(player, 39, 192f / 193);
    }

    @Test
    void manaGainBeyondXpIsCutToWhatTheXpBuys() {
        CONFIG.manaToXpRatio.set(2.0);
        ServerPlayer player = player(0);
        // 3/7 of level 0's 7 points is 3 points. At 2 points per mana these buy 1.5 mana, so the
        // 10-mana gain is cut to 1.5 and the XP is gone.
        player.experienceProgress = 3f / 7; // 3 points buy 1.5 mana
        assertEquals(11.5f, regenerate(player, 10, 20));
        assertXp(player, 0, 0);
        // With no XP left, the gain is cut to nothing, so the new mana equals the old.
        assertEquals(10f, regenerate(player, 10, 20));
    }

    @Test
    void manaLossClientPlayerEnoughManaAndUnknownSpellAreLeftAlone() {
        ServerPlayer player = player(5);
        // A drop in mana is passed through unchanged and costs nothing.
        assertEquals(5f, regenerate(player, 10, 5));
        // A player in a client-side level is skipped: a gain there is not charged, and a cast with
        // no mana is not cancelled.
        Player client = new Player(new Level(true));
        assertEquals(20f, regenerate(client, 10, 20));
        assertFalse(cast(client, 0, SPELL));
        // 40 mana exactly covers the cost, and an unregistered id has no cost to compare against;
        // neither touches XP.
        assertFalse(cast(player, 40, SPELL));
        assertFalse(cast(player, 0, "test:unknown"));
        assertXp(player, 5, 0);
        // The unknown-spell cast left mana at 0, which shows the handler did not top it up.
        assertEquals(0f, mana(player));
    }

    @Test
    void emergencyCastPaysWithXpThenHealthThenFood() {
        // The 30 points leave 25: 7 + 9 reach level 2 and 9 of 11 remain, while mana is raised to
        // the full 40.
        ServerPlayer player = player(5); // 30 mana short: 30 of 55 XP
        assertFalse(cast(player, 10, SPELL));
        assertEquals(40f, mana(player));
        assertXp(player, 2, 9f / 11);

        CONFIG.enableBloodPayment.set(true);
        CONFIG.bloodPaymentRatio.set(0.5);
        player = player(1);
        // Level 1 with 3 of 9 progress is 7 + 3 points. At ratio 0.5, each remaining mana costs
        // half a health point.
        player.experienceProgress = 3f / 9; // 10 XP cover 10 mana; 20 more cost 10 HP
        assertFalse(cast(player, 10, SPELL));
        assertEquals(40f, mana(player));
        assertEquals(10f, player.getHealth());
        assertXp(player, 0, 0);

        // Health is left whole, so food pays instead: 30 mana at the default hunger ratio of 2.0
        // take 15 food points, leaving 5.
        CONFIG.bloodPaymentRatio.set(1.0); // 30 HP is more than the player has
        CONFIG.enableHungerPayment.set(true);
        player = player(0);
        assertFalse(cast(player, 10, SPELL));
        assertEquals(40f, mana(player));
        assertEquals(20f, player.getHealth());
        assertEquals(5, player.getFoodData().getFoodLevel());
    }

    @Test
    void unpaidOrDisabledEmergencyCastIsCancelled() {
        // Blood and hunger payment are off by default, so once the 7 points are gone nothing
        // covers the other 23 mana. Exhaustion is applied and mana stays at 10.
        ServerPlayer player = player(1); // 7 XP are spent and the cast still fails
        assertTrue(cast(player, 10, SPELL));
        assertEquals(EXHAUSTION, List.copyOf(player.getActiveEffects()));
        assertXp(player, 0, 0);
        assertEquals(10f, mana(player));

        // With emergency cast off, the cast is cancelled before any XP is taken, but exhaustion
        // still follows.
        CONFIG.enableEmergencyCast.set(false);
        player = player(5);
        assertTrue(cast(player, 10, SPELL));
        assertEquals(EXHAUSTION, List.copyOf(player.getActiveEffects()));
        assertXp(player, 5, 0);

        CONFIG.enableEmergencyCast.set(true);
        // Exhaustion can be switched off on its own, and the unpaid cast is still cancelled.
        CONFIG.enableMagicalExhaustion.set(false);
        player = player(0);
        assertTrue(cast(player, 10, SPELL));
        assertTrue(player.getActiveEffects().isEmpty());
    }
}
