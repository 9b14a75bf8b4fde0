// Stand-in for Minecraft's ItemStack: an item id, a count and whether it is enchanted.
package net.minecraft.world.item;

public class ItemStack {
    private final String itemId;
    private final int count;
    private final boolean enchanted;

    public ItemStack(String itemId, int count, boolean enchanted) {
        this.itemId = itemId;
        this.count = count;
        this.enchanted = enchanted;
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public boolean isEnchanted() {
        return enchanted;
    }

    @Override
    public String toString() {
        return count + " " + itemId;
    }
}
