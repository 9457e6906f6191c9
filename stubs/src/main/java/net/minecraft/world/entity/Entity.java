// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = new RandomSource();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    public int f_19797_;
    public float f_19789_;
    public boolean onGround = true;

    public Entity(Level level) { this.level = level; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public UUID m_20148_() { return uuid; }
    public boolean m_20096_() { return onGround; }
    /**
     * A fixed 0.6 by 1.8 box is built on each call here, unlike Minecraft, which keeps a box sized
     * by the entity's dimensions.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146922_(float yaw) { this.yaw = yaw; }
    public void m_146926_(float pitch) { this.pitch = pitch; }
    public float m_146908_() { return yaw; }
    public float m_146909_() { return pitch; }

    // Removed: no longer in its level
    public boolean m_213877_() { return !level.entities.contains(this); }
    public boolean m_6084_() { return !m_213877_(); }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }

    public static class RandomSource extends Random {
        public double m_188500_() { return nextDouble(); }
    }
}
