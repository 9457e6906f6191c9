// Minecraft stand-in.
package net.minecraft.core.particles;

// A particle type is its name
public class ParticleTypes {
    public static final String f_123746_ = "f_123746_";
    public static final String f_123755_ = "f_123755_";
    public static final String f_123760_ = "f_123760_";
    public static final String f_123762_ = "f_123762_";
    public static final String f_123765_ = "f_123765_";
    public static final String f_123783_ = "f_123783_";
    public static final String f_123789_ = "f_123789_";
    public static final String f_123797_ = "f_123797_";
    public static final String f_123799_ = "f_123799_";
}
