/*
 * Keeps a client-side map from player UUID to the world tick at which the shadow cooldown ends,
 * and draws two countdown lines after the hotbar overlay. Entries arrive through
 * updateShadowCooldown, or are predicted locally on a client tick when SHADOW_KEY passes its
 * check, the inventory holds Items.f_42686_ and no cooldown is running. The render pass reads the
 * map, removes expired entries, and shows the death-rewind cooldown from the player's m_36335_
 * tracker. The map is cleared when the current player logs out.
 */
package net.veldara.rewindmod;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rewindmod", value = Dist.CLIENT)
public class ClientOverlayHandler {

    // Локальный кеш именно для отображения цифр на экране
    private static final HashMap<UUID, Long> clientShadowCooldowns = new HashMap<>();

    /**
     * A negative endTick means no cooldown and removes the entry. Any other value overwrites a
     * locally predicted end tick.
     */
    public static void updateShadowCooldown(UUID uuid, long endTick) {
        if (endTick < 0) {
            clientShadowCooldowns.remove(uuid);
        } else {
            clientShadowCooldowns.put(uuid, endTick);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.m_91087_();

            Player player = mc.f_91074_;
            // No prediction happens while a screen is open or before a player exists.
            if (player == null || mc.f_91080_ != null) return;

            UUID uuid = player.m_20148_();

            // While m_7500_ is true, the entry is dropped and nothing is predicted; the render
            // pass hides the text in that case too.
            if (player.m_7500_()) {
                clientShadowCooldowns.remove(uuid);
                return;
            }

            if (ClientKeyEvents.SHADOW_KEY.m_90857_()) {
                long currentTick = player.m_9236_().m_46467_();

                if (player.m_150109_().m_36063_(Items.f_42686_.m_7968_())) {
                    // With currentTick 1000 and no entry, the entry becomes 3405. Holding the key
                    // on tick 1001 leaves it unchanged, because 1001 < 3405, so no press latch is
                    // needed here.
                    if (!clientShadowCooldowns.containsKey(uuid) || currentTick >= clientShadowCooldowns.get(uuid)) {
                        clientShadowCooldowns.put(uuid, currentTick + 2405);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Clears every entry, not just this UUID, but only when the logged-out entity matches the
        // current player.
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(event.getEntity().m_20148_())) {
            clientShadowCooldowns.clear();
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Draws once per frame after the hotbar overlay, so the text is placed on top of it.
        if (event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            // Nothing is drawn while m_7500_ is true, the f_92062_ option is set, or a screen is
            // open.
            if (player == null || player.m_7500_() || mc.f_91066_.f_92062_ || mc.f_91080_ != null) return;

            GuiGraphics graphics = event.getGuiGraphics();
            Font font = mc.f_91062_;
            long currentTick = player.m_9236_().m_46467_();
            UUID uuid = player.m_20148_();

            // === Відновлення Артефакту Смерті ===
            if (player.m_36335_().m_41519_(Items.f_42686_)) {
                float cooldownPercent = player.m_36335_().m_41521_(Items.f_42686_, mc.m_91296_());
                if (cooldownPercent > 0.0F) {
                    // The cooldown fraction is scaled to ticks and divided by 20. If
                    // DEATH_REWIND_COOLDOWN were 6000 and the fraction 0.5, this would show 150.
                    long secondsLeft = Math.round((RewindHandler.DEATH_REWIND_COOLDOWN * cooldownPercent) / 20.0);
                    // Rounding a tiny remaining fraction gives 0, so the floor of 1 avoids showing
                    // zero while a cooldown is active.
                    if (secondsLeft <= 0) secondsLeft = 1;

                    Component deathText = Component.m_237110_("rewindmod.cooldown.death", secondsLeft);
                    graphics.m_280649_(font, deathText.m_7532_(), 10, 10, 0xFF5555, true);
                }
            }

            // === Перезарядка Тени ===
            if (clientShadowCooldowns.containsKey(uuid)) {
                long readyTick = clientShadowCooldowns.get(uuid);
                long ticksLeft = readyTick - currentTick;

                if (ticksLeft > 0) {
                    // A ticksLeft of 1 shows 1 and 40 shows 3. The locally predicted 2405 gives
                    // 121, which the cap below brings to 120.
                    long secondsLeft = (ticksLeft / 20) + 1;
                    if (secondsLeft > 120) secondsLeft = 120;

                    Component shadowText = Component.m_237110_("rewindmod.cooldown.shadow", secondsLeft);

                    // Темно-фіолетовий колір (0xAA00AA)
                    graphics.m_280649_(font, shadowText.m_7532_(), 10, 22, 0xAA00AA, true);
                } else {
                    // Expired entries are removed here, so cleanup happens only while this overlay
                    // renders.
                    clientShadowCooldowns.remove(uuid);
                }
            }
        }
    }
}
