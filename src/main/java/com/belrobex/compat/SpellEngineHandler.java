/*
 * Hooks Spell Engine casting so experience can stand in for item costs. A casting-attempt listener
 * decides per cast whether the held item counts as infinite. If it does, the listener charges
 * infinityXpCost, falling back to health, then food, then the exhaustion penalty. Otherwise it
 * charges runeXpCost when the player can afford it. Returning null leaves the attempt to Spell
 * Engine. A second listener on cost consumption is also registered, and everything sits in one try
 * block so a registration failure is logged instead of thrown.
 */
package com.belrobex.compat;

import com.belrobex.BelroBexConfig;
import com.belrobex.util.XpHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.spell_engine.api.spell.event.SpellEvents;
import net.spell_engine.internals.casting.SpellCast;

public class SpellEngineHandler {

    public static void init() {
        // Catching Throwable rather than only Exception also swallows linkage errors raised if
        // Spell Engine's classes cannot be loaded, so the mod still constructs.
        try {
            // CASTING_ATTEMPT is located in net.spell_engine.api.spell.event.SpellEvents
            SpellEvents.CASTING_ATTEMPT.POST.register(args -> {
                Player player = args.caster();
                // Client-side attempts and missing casters fall through to default handling, so XP
                // is only charged on the server.
                if (player == null || player.level().isClientSide()) return null;

                ItemStack staff = args.itemStack();
                boolean isInfinityActive = false;
                
                if (staff != null && !staff.isEmpty()) {
                    // An item with Infinity, or one whose name contains "infinity", counts as infinite
                    String itemName = staff.toString().toLowerCase();
                    // Either test marks the item infinite: an Infinity enchantment level above
                    // zero, or the text infinity anywhere in the lowercased string form of the
                    // stack.
                    if (itemName.contains("infinity") || staff.getEnchantmentLevel(Enchantments.INFINITY) > 0) {
                        isInfinityActive = true;
                    }
                }

                int infinityCost = BelroBexConfig.CONFIG.infinityXpCost.get();
                int runeCost = BelroBexConfig.CONFIG.runeXpCost.get();

                // When the infinity cost is 0, nothing is charged and the attempt falls through to
                // the final null.
                if (isInfinityActive) {
                    // Charge infinityCost XP
                    if (infinityCost > 0) {
                        int playerXp = XpHelper.getPlayerTotalXp(player);
                        if (playerXp >= infinityCost) {
                            XpHelper.drainXp(player, infinityCost);
                            player.displayClientMessage(Component.literal("\u00a7b\u00a7l[Infinite Magic] \u00a7r\u00a7b" + infinityCost + " XP consumed!"), true);
                            return SpellCast.Attempt.success();
                        } else {
                            // Bankrupt / Overcast payment handling
                            float missingXp = infinityCost - playerXp;
                            // The shortfall is measured in XP, not mana, so the blood and hunger
                            // ratios apply to XP here. With a cost of 21 and 15 XP, 6 is missing
                            // and all 15 XP are drained. At default ratios that costs 6 HP (which
                            // needs over 6.5 health) or ceil(6 ÷ 2.0) = 3 food.
                            if (playerXp > 0) XpHelper.drainXp(player, playerXp);
                            
                            boolean paidWithFallback = false;
                            if (BelroBexConfig.CONFIG.enableBloodPayment.get()) {
                                double bloodRatio = BelroBexConfig.CONFIG.bloodPaymentRatio.get();
                                float damage = (float) (missingXp * bloodRatio);
                                if (player.getHealth() > damage + 0.5f) {
                                    player.hurt(player.damageSources().magic(), damage);
                                    player.displayClientMessage(Component.literal("\u00a74\u00a7l[Blood Rune] \u00a7r\u00a7cSpell forced with Health!"), true);
                                    paidWithFallback = true;
                                }
                            }
                            if (!paidWithFallback && BelroBexConfig.CONFIG.enableHungerPayment.get()) {
                                double hungerRatio = BelroBexConfig.CONFIG.hungerPaymentRatio.get();
                                int hungerCost = (int) Math.ceil(missingXp / hungerRatio);
                                int currentHunger = player.getFoodData().getFoodLevel();
                                if (currentHunger >= hungerCost) {
                                    player.getFoodData().setFoodLevel(currentHunger - hungerCost);
                                    player.displayClientMessage(Component.literal("\u00a76\u00a7l[Hunger Rune] \u00a7r\u00a7eSpell forced with Vitality!"), true);
                                    paidWithFallback = true;
                                }
                            }

                            if (paidWithFallback) {
                                return SpellCast.Attempt.success();
                            } else {
                                if (BelroBexConfig.CONFIG.enableMagicalExhaustion.get()) {
                                    IronsSpellsHandler.applyMagicalExhaustion(player);
                                }
                                // After failed fallbacks the listener returns none() rather than
                                // null, so the attempt is answered here instead of being left to
                                // default handling.
                                return SpellCast.Attempt.none();
                            }
                        }
                    }
                } else {
                    // Charge runeCost XP as a rune substitute
                    if (runeCost > 0) {
                        // The rune substitute applies only when the player can pay in full.
                        // Otherwise nothing is drained, and the attempt falls to default handling
                        // with no fallback or penalty.
                        int playerXp = XpHelper.getPlayerTotalXp(player);
                        if (playerXp >= runeCost) {
                            XpHelper.drainXp(player, runeCost);
                            player.displayClientMessage(Component.literal("\u00a7b\u00a7l[Rune Substitute] \u00a7r\u00a7b" + runeCost + " XP consumed!"), true);
                            return SpellCast.Attempt.success();
                        }
                    }
                }

                return null; // default handling
            });

            // Intercept spell cost consumption
            SpellEvents.COST_CONSUME.register(args -> {
                Player player = args.caster();
                if (player == null || player.level().isClientSide()) return;

                ItemStack staff = args.itemStack();
                // Uses the same infinity test as the attempt listener.
                boolean isInfinityActive = staff != null && !staff.isEmpty() && 
                                           (staff.toString().toLowerCase().contains("infinity") || staff.getEnchantmentLevel(Enchantments.INFINITY) > 0);
                int cost = BelroBexConfig.CONFIG.infinityXpCost.get();
            });

            System.out.println("[Experience Magic Core] Spell Engine (RPG Series) integration active!");
        } catch (Throwable e) {
            System.out.println("[Experience Magic Core] Spell Engine integration skipped: " + e.getMessage());
        }
    }
}
