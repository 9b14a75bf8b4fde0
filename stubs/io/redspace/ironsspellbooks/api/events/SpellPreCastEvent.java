// Stand-in for Iron's Spells' SpellPreCastEvent: posted before a spell is cast; cancelling it stops the cast.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class SpellPreCastEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final String spellId;
    private final int spellLevel;

    public SpellPreCastEvent(Player player, String spellId, int spellLevel) {
        this.player = player;
        this.spellId = spellId;
        this.spellLevel = spellLevel;
    }

    public Player getEntity() {
        return player;
    }

    public String getSpellId() {
        return spellId;
    }

    public int getSpellLevel() {
        return spellLevel;
    }
}
