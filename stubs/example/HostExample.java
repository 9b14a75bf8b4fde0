// The example start: loads the mod as NeoForge does, opens its config screen as the mod list does,
// regenerates mana and casts as Iron's Spells does, and makes a cast attempt as Spell Engine does.
package example;

import com.belrobex.BelroBexMod;

import io.redspace.ironsspellbooks.api.events.ChangeManaEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.spell_engine.api.spell.event.SpellEvents;
import net.spell_engine.internals.casting.SpellCast;

public class HostExample {

    public static void main(String[] args) {
        // 1. NeoForge loads the mod.
        ModContainer container = new ModContainer("experience_magic_core");
        System.out.println("Loading " + container.getModId());
        new BelroBexMod(BusBuilder.builder().build(), container);

        // 2. The mod list opens the config screen, "Mana/XP Ratio" is pressed once, then Done.
        Minecraft minecraft = new Minecraft(400, 240);
        Screen modList = new Screen(Component.literal("Mods")) {};
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, modList));
        System.out.println("Screen '" + minecraft.screen.getTitle().getString() + "':");
        minecraft.screen.render(new GuiGraphics(), 0, 0, 0);
        press(minecraft.screen, "Mana/XP Ratio");
        press(minecraft.screen, "Done");
        System.out.println("Screen now: '" + minecraft.screen.getTitle().getString() + "'");

        // 3. Iron's Spells regenerates 5 mana, then casts a 40-mana spell with 15 mana.
        ServerPlayer player = new ServerPlayer(new Level(false));
        player.experienceLevel = 10;
        MagicData magicData = MagicData.getPlayerMagicData(player);
        magicData.setMana(10);
        ChangeManaEvent change = NeoForge.EVENT_BUS.post(new ChangeManaEvent(player, 10, 15));
        magicData.setMana(change.getNewMana());
        report("After regenerating 5 mana", player);

        // Built straight from an id, a base cost and an added cost per level above the first, so
        // level 1 costs 40 + 5 × 0 = 40; in Iron's Spells AbstractSpell is abstract, and each
        // spell is its own subclass.
        AbstractSpell fireball = new AbstractSpell("irons_spellbooks:fireball", 40, 5);
        SpellRegistry.register(fireball);
        SpellPreCastEvent cast = NeoForge.EVENT_BUS.post(new SpellPreCastEvent(player, "irons_spellbooks:fireball", 1));
        if (!cast.isCanceled()) magicData.setMana(magicData.getMana() - fireball.getManaCost(1));
        report("After casting fireball (cancelled: " + cast.isCanceled() + ")", player);

        // 4. Spell Engine: a cast attempt with an Infinity staff, then its cost.
        SpellEvents.Args attemptArgs = new SpellEvents.Args(player, new ItemStack("wizards:arcane_staff", 1, Enchantments.INFINITY));
        SpellCast.Attempt attempt = SpellEvents.CASTING_ATTEMPT.POST.invoke(attemptArgs);
        if (attempt != null && attempt.isSuccess()) SpellEvents.COST_CONSUME.invoke(attemptArgs);
        report("After a Spell Engine cast attempt (" + (attempt == null ? "default handling" : attempt) + ")", player);
    }

    private static void press(Screen screen, String caption) {
        AbstractButton button = screen.children().stream()
                .filter(widget -> widget.getMessage().getString().startsWith(caption)).findFirst().orElseThrow();
        button.onPress();
        System.out.println("Pressed -> " + button.getMessage().getString());
    }

    private static void report(String step, Player player) {
        System.out.printf("%s: XP level %d + %.0f%%, mana %.1f, health %.1f, food %d, effects %s%n", step,
                player.experienceLevel, player.experienceProgress * 100, MagicData.getPlayerMagicData(player).getMana(),
                player.getHealth(), player.getFoodData().getFoodLevel(), player.getActiveEffects());
    }
}
