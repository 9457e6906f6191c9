// Minecraft stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public final String type;
    /**
     * One attacker; Minecraft keeps direct and causing entities apart.
     */
    public final Entity attacker;

    public DamageSource(String type, Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public boolean m_276093_(String type) { return this.type.equals(type); }

    // The level's damage sources
    public static class Sources {
        public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }
    }
}
