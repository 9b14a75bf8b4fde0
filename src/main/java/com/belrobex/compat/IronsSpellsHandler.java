/*
 * Ties Iron's Spells mana to player experience through two event listeners. onChangeMana charges
 * XP for every mana gain and shrinks or blocks the gain when XP runs short. onSpellPreCast covers
 * a mana shortfall at cast time from XP, then health, then food, and otherwise cancels the cast.
 * Both read their limits from BelroBexConfig and move XP through XpHelper. applyMagicalExhaustion
 * is shared with the Spell Engine handler as the failure penalty.
 */
package com.belrobex.compat;

import com.belrobex.BelroBexConfig;
import com.belrobex.util.XpHelper;

import io.redspace.ironsspellbooks.api.events.ChangeManaEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;

public class IronsSpellsHandler {

    /**
     * Intercept mana regeneration to cap it based on player XP and consume XP.
     */
    @SubscribeEvent
    public static void onChangeMana(ChangeManaEvent event) {
        // Only server players are handled, so client-side mana changes pass through untouched.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        float oldMana = event.getOldMana();
        float newMana = event.getNewMana();

        // Intercept regeneration/gain
        if (newMana > oldMana) {
            float manaGained = newMana - oldMana;
            double ratio = BelroBexConfig.CONFIG.manaToXpRatio.get();
            // Rounding up means fractional gains still cost XP: a 5.5 mana gain at ratio 1.0 costs
            // 6 XP.
            int xpCost = (int) Math.ceil(manaGained * ratio);

            int playerXp = XpHelper.getPlayerTotalXp(player);
            if (playerXp >= xpCost) {
                XpHelper.drainXp(player, xpCost);
            } else {
                // Out of XP: only recover a fraction of mana or none at all
                if (playerXp > 0) {
                    XpHelper.drainXp(player, playerXp);
                    // With too little XP, all of it is spent and mana rises by XP ÷ ratio instead,
                    // e.g. 3 XP at ratio 2.0 allows 1.5 mana.
                    float allowedManaGain = playerXp / (float) ratio;
                    event.setNewMana(oldMana + allowedManaGain);
                } else {
                    // 0 XP: cannot regenerate mana at all!
                    event.setNewMana(oldMana);
                }
            }
        }
    }

    /**
     * Intercept spell casting, allow casting with XP, Health or Vitality, or cancel and trigger Magical Exhaustion.
     */
    @SubscribeEvent
    public static void onSpellPreCast(SpellPreCastEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        AbstractSpell spell = SpellRegistry.getSpell(event.getSpellId());
        // Unknown spell ids are left to Iron's Spells' own handling.
        if (spell == null) return;

        int manaCost = spell.getManaCost(event.getSpellLevel());
        MagicData magicData = MagicData.getPlayerMagicData(player);
        float currentMana = magicData.getMana();

        // If player has insufficient mana to cast
        if (currentMana < manaCost) {
            // This is the shortfall the payments must cover, e.g. a 40-mana spell with 25 mana on
            // hand needs 15.
            float manaNeeded = manaCost - currentMana;

            if (BelroBexConfig.CONFIG.enableEmergencyCast.get()) {
                double ratio = BelroBexConfig.CONFIG.manaToXpRatio.get();
                int xpCost = (int) Math.ceil(manaNeeded * ratio);

                // 1. Try paying with XP
                int playerXp = XpHelper.getPlayerTotalXp(player);
                if (playerXp >= xpCost) {
                    XpHelper.drainXp(player, xpCost);
                    // Mana is raised to exactly the spell's cost and the event is left uncanceled,
                    // so the cast goes ahead with the filled pool.
                    magicData.setMana(currentMana + manaNeeded); // Fill mana
                    player.displayClientMessage(Component.literal("\u00a7e\u00a7l[Overcast] \u00a7r\u00a7eSpell powered by Experience!"), true);
                    return;
                }

                // 2. Try XP partially + paying remainder with Health/Hunger
                float manaFromXp = 0;
                // All remaining XP is drained here, before the fallbacks are tried, so it is spent
                // whether or not a fallback succeeds. Continuing the example at ratio 1.0, 10 XP
                // covers 10 of the 15 mana and leaves 5.
                if (playerXp > 0) {
                    manaFromXp = playerXp / (float) ratio;
                    XpHelper.drainXp(player, playerXp);
                }
                float remainingManaNeeded = manaNeeded - manaFromXp;

                // 3. Try Blood Payment (HP)
                boolean paidWithFallback = false;
                if (BelroBexConfig.CONFIG.enableBloodPayment.get()) {
                    double bloodRatio = BelroBexConfig.CONFIG.bloodPaymentRatio.get();
                    float damage = (float) (remainingManaNeeded * bloodRatio);

                    // Health must stay above the damage plus half a point, e.g. 5 damage needs
                    // more than 5.5 HP. Otherwise blood payment is refused.
                    if (player.getHealth() > damage + 0.5f) {
                        player.hurt(player.damageSources().magic(), damage);
                        // Mana is filled by the full shortfall, including the part already bought
                        // with XP.
                        magicData.setMana(currentMana + manaNeeded);
                        player.displayClientMessage(Component.literal("\u00a74\u00a7l[Blood Cast] \u00a7r\u00a7cSpell forced with Health!"), true);
                        paidWithFallback = true;
                    }
                }

                // 4. Try Hunger Payment (Food Level)
                if (!paidWithFallback && BelroBexConfig.CONFIG.enableHungerPayment.get()) {
                    double hungerRatio = BelroBexConfig.CONFIG.hungerPaymentRatio.get();
                    // Food points needed, rounded up: 5 missing mana at ratio 2.0 costs ceil(2.5)
                    // = 3.
                    int hungerCost = (int) Math.ceil(remainingManaNeeded / hungerRatio);
                    int currentHunger = player.getFoodData().getFoodLevel();

                    if (currentHunger >= hungerCost) {
                        player.getFoodData().setFoodLevel(currentHunger - hungerCost);
                        magicData.setMana(currentMana + manaNeeded);
                        player.displayClientMessage(Component.literal("\u00a76\u00a7l[Hunger Cast] \u00a7r\u00a7eSpell forced with Vitality!"), true);
                        paidWithFallback = true;
                    }
                }

                if (!paidWithFallback) {
                    // 5. Bankrupt! Cannot pay, cancel and punish with Magical Exhaustion
                    applyMagicalExhaustion(player);
                    // Cancelling the pre-cast event stops the spell. The exhaustion call above
                    // does nothing when the exhaustion toggle is off.
                    event.setCanceled(true);
                }
            } else {
                // Emergency Casting is disabled
                if (BelroBexConfig.CONFIG.enableMagicalExhaustion.get()) {
                    applyMagicalExhaustion(player);
                }
                // With emergency casting off, any shortfall cancels the cast.
                event.setCanceled(true);
            }
        }
    }

    /**
     * Public so the Spell Engine handler can reuse it. The toggle is checked here, and durations
     * are in ticks at 20 per second. Passing a null player to playSound sends the sound to
     * everyone nearby, the caster included, and pitch 0.5 lowers it.
     */
    public static void applyMagicalExhaustion(Player player) {
        if (!BelroBexConfig.CONFIG.enableMagicalExhaustion.get()) return;

        // 5 minutes of Weakness II
        player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 6000, 1, false, true, true));
        // 3 minutes of Darkness I
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 3600, 0, false, true, true));
        // 2 minutes of Wither I
        player.addEffect(new MobEffectInstance(MobEffects.WITHER, 2400, 0, false, true, true));

        // Heavy consequence sound/effect
        player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 1.0f, 0.5f);
        player.displayClientMessage(Component.literal("\u00a7c\u00a7l[Magical Exhaustion] \u00a7r\u00a7cYour magical energy collapsed!"), true);
    }
}
