// Minecraft stand-in.
package net.minecraft.world.effect;

// An effect is its name
public class MobEffects {
    public static final String f_19596_ = "speed";
    public static final String f_19605_ = "regeneration";
    public static final String f_19606_ = "resistance";
    public static final String f_19609_ = "invisibility";
    public static final String f_19610_ = "blindness";
    public static final String f_19615_ = "wither";
    public static final String f_19619_ = "glowing";
}
