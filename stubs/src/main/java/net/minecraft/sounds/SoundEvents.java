// Minecraft stand-in.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11757_ = new SoundEvent("f_11757_");
    public static final SoundEvent f_11797_ = new SoundEvent("f_11797_");
    public static final SoundEvent f_11850_ = new SoundEvent("f_11850_");
    public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
    public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
}
