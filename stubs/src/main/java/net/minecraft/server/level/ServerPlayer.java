// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final Listener f_8906_ = new Listener();

    public ServerPlayer(ServerLevel level) { super(level); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    // Host side: the game mode command
    public void setGameMode(GameType mode) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, mode));
        gameType = mode;
    }

    // The player's packet listener, holding its network connection
    public static class Listener {
        public final Object f_9742_ = new Object();
    }
}
