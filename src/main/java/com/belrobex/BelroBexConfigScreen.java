/*
 * Provides the in-game settings screen. init lays out nine cycling buttons in a two-column grid,
 * seeds each from the current config value and writes every click straight into the matching
 * config handle. Changes live only in memory until the Done button or closing the screen calls
 * SPEC.save(). After that the screen returns to the one that opened it.
 */
package com.belrobex;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class BelroBexConfigScreen extends Screen {
    /**
     * Screen to restore on close. It is handed in by the config screen factory registered in the
     * mod constructor.
     */
    private final Screen parent;

    public BelroBexConfigScreen(Screen parent) {
        super(Component.literal("Experience Magic Core Configuration"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Two 150-wide columns with a 10-pixel gap span 310 pixels. Starting 155 left of center
        // centers that span, and the right column sits at startX + 160.
        int startX = this.width / 2 - 155;
        int startY = 30;

        // 1. Mana/XP Ratio
        this.addRenderableWidget(CycleButton.builder((Double ratio) -> Component.literal(String.format("%.2f", ratio)))
                .withValues(List.of(0.25, 0.5, 1.0, 1.5, 2.0, 3.0, 5.0))
                .withInitialValue(BelroBexConfig.CONFIG.manaToXpRatio.get())
                .create(startX, startY, 150, 20, Component.literal("Mana/XP Ratio"), (btn, val) -> {
                    BelroBexConfig.CONFIG.manaToXpRatio.set(val);
                }));

        // 2. Rune XP Cost
        this.addRenderableWidget(CycleButton.builder((Integer cost) -> Component.literal(cost == 0 ? "Disabled (0)" : String.valueOf(cost)))
                .withValues(List.of(0, 7, 14, 21, 28, 35, 50))
                .withInitialValue(BelroBexConfig.CONFIG.runeXpCost.get())
                .create(startX + 160, startY, 150, 20, Component.literal("Rune XP Cost"), (btn, val) -> {
                    BelroBexConfig.CONFIG.runeXpCost.set(val);
                }));

        // Each row is 24 pixels lower: the 20-pixel button height plus a 4-pixel gap.
        startY += 24;

        // 3. Infinity XP Cost
        this.addRenderableWidget(CycleButton.builder((Integer cost) -> Component.literal(String.valueOf(cost)))
                .withValues(List.of(0, 7, 14, 21, 28, 35, 50))
                .withInitialValue(BelroBexConfig.CONFIG.infinityXpCost.get())
                .create(startX, startY, 150, 20, Component.literal("Infinity XP Cost"), (btn, val) -> {
                    BelroBexConfig.CONFIG.infinityXpCost.set(val);
                }));

        // 4. Enable Emergency Cast
        this.addRenderableWidget(CycleButton.onOffBuilder(BelroBexConfig.CONFIG.enableEmergencyCast.get())
                .create(startX + 160, startY, 150, 20, Component.literal("Emergency Cast"), (btn, val) -> {
                    BelroBexConfig.CONFIG.enableEmergencyCast.set(val);
                }));

        startY += 24;

        // 5. Enable Blood Payment
        this.addRenderableWidget(CycleButton.onOffBuilder(BelroBexConfig.CONFIG.enableBloodPayment.get())
                .create(startX, startY, 150, 20, Component.literal("Blood Payment"), (btn, val) -> {
                    BelroBexConfig.CONFIG.enableBloodPayment.set(val);
                }));

        // 6. Blood Payment Ratio
        this.addRenderableWidget(CycleButton.builder((Double ratio) -> Component.literal(String.format("%.1f", ratio)))
                .withValues(List.of(0.5, 1.0, 1.5, 2.0, 3.0, 5.0))
                .withInitialValue(BelroBexConfig.CONFIG.bloodPaymentRatio.get())
                .create(startX + 160, startY, 150, 20, Component.literal("Blood Ratio (HP)"), (btn, val) -> {
                    BelroBexConfig.CONFIG.bloodPaymentRatio.set(val);
                }));

        startY += 24;

        // 7. Enable Hunger Payment
        this.addRenderableWidget(CycleButton.onOffBuilder(BelroBexConfig.CONFIG.enableHungerPayment.get())
                .create(startX, startY, 150, 20, Component.literal("Hunger Payment"), (btn, val) -> {
                    BelroBexConfig.CONFIG.enableHungerPayment.set(val);
                }));

        // 8. Hunger Payment Ratio
        this.addRenderableWidget(CycleButton.builder((Double ratio) -> Component.literal(String.format("%.1f", ratio)))
                .withValues(List.of(1.0, 2.0, 3.0, 4.0, 5.0))
                .withInitialValue(BelroBexConfig.CONFIG.hungerPaymentRatio.get())
                .create(startX + 160, startY, 150, 20, Component.literal("Hunger Ratio"), (btn, val) -> {
                    BelroBexConfig.CONFIG.hungerPaymentRatio.set(val);
                }));

        startY += 24;

        // 9. Magical Exhaustion
        this.addRenderableWidget(CycleButton.onOffBuilder(BelroBexConfig.CONFIG.enableMagicalExhaustion.get())
                .create(this.width / 2 - 75, startY, 150, 20, Component.literal("Magical Exhaustion"), (btn, val) -> {
                    BelroBexConfig.CONFIG.enableMagicalExhaustion.set(val);
                }));

        // DONE button
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, btn -> {
            BelroBexConfig.SPEC.save();
            this.minecraft.setScreen(this.parent);
        }).bounds(this.width / 2 - 100, this.height - 28, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after super.render so the title is painted over what the base screen draws,
        // centered 12 pixels from the top.
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // Escape and other closes come through here, so they save and return to the parent just
        // like the Done button.
        BelroBexConfig.SPEC.save();
        this.minecraft.setScreen(this.parent);
    }
}
