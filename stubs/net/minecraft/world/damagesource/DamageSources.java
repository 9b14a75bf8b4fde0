// Stand-in for Minecraft's DamageSources: the damage sources a player can be hurt by.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource magic() {
        return new DamageSource("magic");
    }
}
