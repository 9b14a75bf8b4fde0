// Stand-in for Iron's Spells' AbstractSpell: a spell's id and its mana cost at a level.
package io.redspace.ironsspellbooks.api.spells;

public class AbstractSpell {
    private final String spellId;
    private final int baseManaCost;
    private final int manaCostPerLevel;

    public AbstractSpell(String spellId, int baseManaCost, int manaCostPerLevel) {
        this.spellId = spellId;
        this.baseManaCost = baseManaCost;
        this.manaCostPerLevel = manaCostPerLevel;
    }

    public String getSpellId() {
        return spellId;
    }

    public int getManaCost(int level) {
        return baseManaCost + manaCostPerLevel * (level - 1);
    }
}
