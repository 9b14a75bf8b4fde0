// Stand-in for Minecraft's MobEffects: the status effects the mod applies.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect WEAKNESS = new MobEffect("weakness");
    public static final MobEffect DARKNESS = new MobEffect("darkness");
    public static final MobEffect WITHER = new MobEffect("wither");
}
