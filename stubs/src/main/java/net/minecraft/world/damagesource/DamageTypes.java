// Minecraft stand-in.
package net.minecraft.world.damagesource;

// A damage type is its name
public class DamageTypes {
    public static final String f_268671_ = "fall";
}
