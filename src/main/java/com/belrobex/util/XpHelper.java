package com.belrobex.util;

import net.minecraft.world.entity.player.Player;

/**
 * Reads and drains a player's experience as points on the game's XP curve, through the same
 * fields the game keeps: level, progress into that level, and the total it syncs to the client.
 */
public class XpHelper {

    public static int getPlayerTotalXp(Player player) {
        int level = player.experienceLevel;
        // Points it takes to reach the level: level 5 is 55 points, level 30 is 1395.
        double levelPoints = level <= 16 ? level * level + 6 * level
                : level <= 31 ? 2.5 * level * level - 40.5 * level + 360
                : 4.5 * level * level - 162.5 * level + 2220;
        return (int) levelPoints + Math.round(player.experienceProgress * player.getXpNeededForNextLevel());
    }

    public static void drainXp(Player player, int amount) {
        int remaining = Math.max(0, getPlayerTotalXp(player) - amount);
        player.totalExperience = remaining;
        // Climbs the curve from level 0 again, so a drain may cross any number of levels.
        player.experienceLevel = 0;
        while (remaining >= player.getXpNeededForNextLevel()) {
            remaining -= player.getXpNeededForNextLevel();
            player.experienceLevel++;
        }
        player.experienceProgress = (float) remaining / player.getXpNeededForNextLevel();
    }
}
