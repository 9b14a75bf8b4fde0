// Stand-in for Minecraft's Enchantments: the ones a staff carries in the example and tests.
package net.minecraft.world.item.enchantment;

public enum Enchantments {
    INFINITY, SHARPNESS
}
