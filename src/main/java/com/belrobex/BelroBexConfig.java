/*
 * Declares the mod's common configuration as one static ModConfigSpec, built from a single
 * instance whose fields hold live handles to each setting. The handles fall into a balance section
 * (mana-to-XP ratio, rune and infinity XP costs) and an emergency-cast section (toggles and ratios
 * for XP, health and hunger payment, plus the exhaustion penalty). Other classes read and write
 * the values through CONFIG and persist them through SPEC.
 */
package com.belrobex;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BelroBexConfig {
    public static final ModConfigSpec SPEC;
    public static final BelroBexConfig CONFIG;

    /**
     * XP points charged per mana point. The Iron's Spells handler charges ceil(mana × ratio) and
     * turns XP back into mana with XP ÷ ratio. The value is clamped to 0.05–50.
     */
    public final ModConfigSpec.DoubleValue manaToXpRatio;
    public final ModConfigSpec.IntValue runeXpCost;
    public final ModConfigSpec.IntValue infinityXpCost;

    // Emergency Cast (Overcast) features
    public final ModConfigSpec.BooleanValue enableEmergencyCast;
    public final ModConfigSpec.BooleanValue enableBloodPayment;
    public final ModConfigSpec.DoubleValue bloodPaymentRatio;
    public final ModConfigSpec.BooleanValue enableHungerPayment;
    public final ModConfigSpec.DoubleValue hungerPaymentRatio;
    public final ModConfigSpec.BooleanValue enableMagicalExhaustion;

    static {
        // CONFIG must be constructed before build(). The constructor defines every entry on this
        // builder, and build() only captures entries that are already defined.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        CONFIG = new BelroBexConfig(builder);
        SPEC = builder.build();
    }

    private BelroBexConfig(ModConfigSpec.Builder builder) {
        // push/pop open and close a named section, so these three keys sit under General_Balance
        // in the TOML file.
        builder.push("General_Balance");
        manaToXpRatio = builder
                .comment("Conversion ratio: XP points consumed per 1 point of Mana regenerated or spent in Iron's Spells (Default: 1.0)")
                .defineInRange("manaToXpRatio", 1.0, 0.05, 50.0);
        runeXpCost = builder
                .comment("Experience points consumed per missing rune in Spell Engine. Set to 0 to require physical runes (Default: 0)")
                .defineInRange("runeXpCost", 0, 0, 500);
        infinityXpCost = builder
                .comment("Experience points consumed per cast when using Infinity enchantments or infinite magic staves in Spell Engine (Default: 21)")
                .defineInRange("infinityXpCost", 21, 0, 500);
        builder.pop();

        builder.push("Emergency_Cast_And_Payment");
        enableEmergencyCast = builder
                .comment("Allow casting spells even when Mana is depleted, paying directly with XP/Health/Hunger (Default: true)")
                .define("enableEmergencyCast", true);
        enableBloodPayment = builder
                .comment("If XP is insufficient during Emergency Cast, borrow the deficit from Player Health (HP) (Default: false)")
                .define("enableBloodPayment", false);
        // Multiplies the missing mana (or the missing XP in Spell Engine) to get HP damage, e.g. 5
        // missing × 1.0 = 5 damage.
        bloodPaymentRatio = builder
                .comment("Blood payment ratio: HP damage taken per 1 missing Mana/XP point (Default: 1.0)")
                .defineInRange("bloodPaymentRatio", 1.0, 0.1, 20.0);
        enableHungerPayment = builder
                .comment("If XP/HP is insufficient during Emergency Cast, borrow the deficit from Food Level (Default: false)")
                .define("enableHungerPayment", false);
        hungerPaymentRatio = builder
                .comment("Hunger payment ratio: Mana covered per 1 Food Level unit (Default: 2.0)")
                .defineInRange("hungerPaymentRatio", 2.0, 0.1, 50.0);
        enableMagicalExhaustion = builder
                .comment("Inflict Magical Exhaustion debuffs (Weakness 5m, Darkness 3m, Wither 2m) when failing a cast due to resource bankruptcy (Default: true)")
                .define("enableMagicalExhaustion", true);
        builder.pop();
    }
}
