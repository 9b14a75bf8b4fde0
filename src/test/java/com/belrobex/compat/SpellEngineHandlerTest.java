/*
 * Checks the Spell Engine handler through the casting-attempt event. A staff with the Infinity
 * enchantment, or an item such as wizards:staff_of_infinity, succeeds by draining infinityXpCost
 * points. If the player has too few points, health pays when blood payment is on; otherwise the
 * attempt fails with exhaustion. Any other item is charged runeXpCost only when that cost is above
 * zero and affordable; otherwise it gets null. A client-side player is never charged.
 */
package com.belrobex.compat;

import static com.belrobex.BelroBexConfig.CONFIG;
import static com.belrobex.TestHost.EXHAUSTION;
import static com.belrobex.TestHost.assertXp;
import static com.belrobex.TestHost.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.belrobex.TestHost;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.spell_engine.api.spell.event.SpellEvents;
import net.spell_engine.internals.casting.SpellCast.Attempt;

class SpellEngineHandlerTest {
    private static final ItemStack INFINITY_STAFF = new ItemStack("wizards:arcane_staff", 1, Enchantments.INFINITY);
    private static final ItemStack PLAIN_STAFF = new ItemStack("wizards:arcane_staff", 1);

    @BeforeEach
    void loadMod() throws IOException {
        TestHost.loadFreshMod();
    }

    private static Attempt attempt(Player caster, ItemStack item) {
        return SpellEvents.CASTING_ATTEMPT.POST.invoke(new SpellEvents.Args(caster, item));
    }

    @Test
    void infinityItemCostsInfinityXpCost() {
        // 34 points left: 7 + 9 + 11 reach level 3, and 7 of 13 remain.
        ServerPlayer player = player(5); // 55 points, less 21
        assertEquals(Attempt.success(), attempt(player, INFINITY_STAFF));
        assertXp(player, 3, 7f / 13);

        player = player(5);
        assertEquals(Attempt.success(), attempt(player, new ItemStack("wizards:staff_of_infinity", 1)));
        assertXp(player, 3, 7f / 13);
    }

    @Test
    void infinityItemWithTooLittleXpTakesHealthElseFailsWithExhaustion() {
        CONFIG.enableBloodPayment.set(true);
        ServerPlayer player = player(1);
        player.experienceProgress = 3f / 9; // 10 XP, 11 missing cost 11 HP
        assertEquals(Attempt.success(), attempt(player, INFINITY_STAFF));
        assertEquals(9f, player.getHealth());
        assertXp(player, 0, 0);

        CONFIG.enableBloodPayment.set(false);
        player = player(1);
        // The answer is Attempt.none() rather than null, so the cast is refused outright, although
        // the player's 7 points are still spent.
        assertEquals(Attempt.none(), attempt(player, INFINITY_STAFF));
        assertEquals(EXHAUSTION, List.copyOf(player.getActiveEffects()));
        assertXp(player, 0, 0);
    }

    @Test
    void plainItemCostsRuneXpCostWhenSetAndAffordable() {
        ServerPlayer player = player(5);
        // With runeXpCost at its default of 0, a plain staff is not charged and the handler
        // returns null.
        assertNull(attempt(player, PLAIN_STAFF));
        CONFIG.runeXpCost.set(7);
        // Another enchantment takes the rune path too: 48 points left
        assertEquals(Attempt.success(), attempt(player, new ItemStack("wizards:arcane_staff", 1, Enchantments.SHARPNESS)));
        // 7 + 9 + 11 + 13 = 40 of the 48 points reach level 4, leaving 8 of 15.
        assertXp(player, 4, 8f / 15);
        // A level-0 player cannot afford 7 points, so the attempt is left alone rather than
        // failed.
        assertNull(attempt(player(0), PLAIN_STAFF));

        // Even an Infinity staff costs a client-side player nothing, and its XP is unchanged.
        Player client = new Player(new Level(true));
        client.experienceLevel = 5;
        assertNull(attempt(client, INFINITY_STAFF));
        assertXp(client, 5, 0);
    }
}
