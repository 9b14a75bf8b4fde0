// Stand-in for Minecraft's Player: experience as the game keeps it, health, food, effects and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

/**
 * Holds a player's experience, health, food and effects; unlike Minecraft, hurt ignores the source
 * and armour and always returns true, and addEffect appends duplicates instead of merging them.
 */
public class Player {
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;
    private float health = 20.0f;
    private final FoodData foodData = new FoodData();
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Level level;

    public Player(Level level) {
        this.level = level;
    }

    /** Points from the current level to the next, on the game's curve. */
    public int getXpNeededForNextLevel() {
        int level = experienceLevel;
        return level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158;
    }

    public float getHealth() {
        return health;
    }

    public boolean hurt(DamageSource source, float amount) {
        health = Math.max(0.0f, health - amount);
        return true;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean addEffect(MobEffectInstance effect) {
        return effects.add(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return new BlockPos(0, 64, 0);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println("[player sees] " + message.getString());
    }
}
