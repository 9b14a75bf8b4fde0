// Stand-in for Iron's Spells' SpellRegistry: the spells by id; null for an id nobody registered.
package io.redspace.ironsspellbooks.api.registry;

import java.util.HashMap;
import java.util.Map;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

public class SpellRegistry {
    private static final Map<String, AbstractSpell> SPELLS = new HashMap<>();

    public static void register(AbstractSpell spell) {
        SPELLS.put(spell.getSpellId(), spell);
    }

    public static AbstractSpell getSpell(String spellId) {
        return SPELLS.get(spellId);
    }
}
