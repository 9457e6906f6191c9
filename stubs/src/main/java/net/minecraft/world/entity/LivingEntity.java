// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    public final Map<String, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(Level level) {
        super(level);
        level.entities.add(this);
    }

    public float m_21233_() { return 20.0F; }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public boolean m_21023_(String effect) { return effects.containsKey(effect); }

    public boolean m_7292_(MobEffectInstance instance) {
        // Replaces any effect of the same kind; Minecraft instead merges the new one into the one
        // already there.
        effects.put(instance.effect, instance);
        return true;
    }

    public boolean m_21195_(String effect) { return effects.remove(effect) != null; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0F; }

    // Forge's LivingHurtEvent, then LivingDeathEvent at no health: a cancelled event stops it there
    public boolean m_6469_(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        // Uses the original amount, unlike Minecraft, where a listener's change to the hurt
        // event's amount sets the damage and armour reduces it.
        m_21153_(health - amount);
        if (health <= 0.0F) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }

    // Host side: one tick of its life, in which its effects run down
    public void tick() {
        f_19797_++;
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
