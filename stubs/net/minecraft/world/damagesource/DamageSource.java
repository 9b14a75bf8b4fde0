// Stand-in for Minecraft's DamageSource: what a hurt came from.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
