// Minecraft stand-in.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final String effect;
    public int duration;
    public final int amplifier;

    public MobEffectInstance(String effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    /**
     * Ambient and visible are dropped in this stub; Minecraft keeps both.
     */
    public MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() { return String.format("%s %d (%d ticks)", effect, amplifier + 1, duration); }
}
