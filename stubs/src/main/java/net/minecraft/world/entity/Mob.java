// Minecraft stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public LivingEntity target;
    public LivingEntity lastAttacker;
    private final Navigation navigation = new Navigation();

    public Mob(Level level) { super(level); }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public void m_6703_(LivingEntity attacker) { lastAttacker = attacker; }
    public Navigation m_21573_() { return navigation; }

    // Where the mob walks to, and how fast
    public static class Navigation {
        public double[] goal;

        public boolean m_26519_(double x, double y, double z, double speed) {
            goal = new double[] {x, y, z, speed};
            // Always true here; Minecraft returns false when there is no path.
            return true;
        }
    }
}
