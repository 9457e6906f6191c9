// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Only logs; the offsets and speed are ignored.
     */
    public void m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log.add(String.format("particle %s x%d at %.1f %.1f %.1f", particle, count, x, y, z));
    }
}
