// Minecraft stand-in.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// A single-player game: the client and its integrated server share one level and one player
public class Minecraft {
    private static Minecraft instance;
    public Object f_91080_;
    public Player f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ServerLevel level = new ServerLevel();

    public Minecraft() { instance = this; }
    public static Minecraft m_91087_() { return instance; }

    // The HUD is drawn on tick boundaries here
    public float m_91296_() { return 0.0F; }

    // Host side: the local player joins the level
    public ServerPlayer join(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6021_(x, y, z);
        f_91074_ = player;
        return player;
    }

    // Host side: one tick of the server, then of the client
    public void tick() {
        level.time++;
        for (LivingEntity entity : List.copyOf(level.entities)) {
            entity.tick();
            if (entity instanceof ServerPlayer player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Host side: one frame of the HUD, giving back what was drawn
    public List<String> frame() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR, graphics));
        return graphics.drawn;
    }
}
