// Stand-in for Iron's Spells' MagicData: each player's mana.
package io.redspace.ironsspellbooks.api.magic;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public class MagicData {
    private static final Map<Player, MagicData> BY_PLAYER = new WeakHashMap<>();
    /**
     * Only mana is kept here, unlike Iron's Spells' MagicData, which also tracks casting state.
     */
    private float mana;

    public static MagicData getPlayerMagicData(Player player) {
        return BY_PLAYER.computeIfAbsent(player, p -> new MagicData());
    }

    public float getMana() {
        return mana;
    }

    public void setMana(float mana) {
        this.mana = mana;
    }
}
