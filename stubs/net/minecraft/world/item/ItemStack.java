// Stand-in for Minecraft's ItemStack: an item id, a count and its enchantments.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.world.item.enchantment.Enchantments;

/**
 * An item, count and enchantments; any listed enchantment reports level 1.
 */
public class ItemStack {
    private final String itemId;
    private final int count;
    private final List<Enchantments> enchantments;

    public ItemStack(String itemId, int count, Enchantments... enchantments) {
        this.itemId = itemId;
        this.count = count;
        this.enchantments = List.of(enchantments);
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public int getEnchantmentLevel(Enchantments enchantment) {
        return enchantments.contains(enchantment) ? 1 : 0;
    }

    @Override
    public String toString() {
        return count + " " + itemId;
    }
}
