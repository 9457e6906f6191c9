// Minecraft stand-in.
package net.minecraft.world.level;

public enum GameType {
    /**
     * Minecraft also has SPECTATOR; this stub does not.
     */
    SURVIVAL, CREATIVE, ADVENTURE;

    public boolean m_46408_() { return this == SURVIVAL || this == ADVENTURE; }
}
