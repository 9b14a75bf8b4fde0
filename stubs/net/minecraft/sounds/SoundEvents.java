// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent WITHER_SPAWN = new SoundEvent("minecraft:entity.wither.spawn");
}
