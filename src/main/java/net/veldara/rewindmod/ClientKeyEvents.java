/*
 * On each client tick, at the end phase, while no screen is open (f_91080_ is null), sends one
 * ShadowBlinkPacket to the server for each press of SHADOW_KEY. wasShadowKeyPressed acts as a
 * latch so that holding the key does not send again. Separately, whenever the player in f_91074_
 * has both MobEffects.f_19610_ and f_19596_, it makes particle calls on even values of f_19797_:
 * one at the player's position and three scattered around it.
 */
package net.veldara.rewindmod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "rewindmod", value = Dist.CLIENT)
public class ClientKeyEvents {
    // Клавиша тени, по умолчанию "R"
    public static final KeyMapping SHADOW_KEY = new KeyMapping(
            "key.rewindmod.shadow",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "category.rewindmod"
    );

    /**
     * Set on the tick a packet is sent, and cleared only on a screen-free tick where the key check
     * fails. Holding the key therefore sends exactly one packet.
     */
    private static boolean wasShadowKeyPressed = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Both phases fire every tick, so filtering to END runs this work once per tick instead of
        // twice.
        if (event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.m_91087_();

            // Если ГУИ нет
            if (mc.f_91080_ == null) {

                // Если клавиша тени зажата
                if (SHADOW_KEY.m_90857_()) {
                    // Только при первом нажатии, пока клавишу не отпустили
                    if (!wasShadowKeyPressed) {
                        // Отправляем пакет на сервер и ставим маркер в True
                        RewindMod.packetHandler.sendToServer(new ShadowBlinkPacket());
                        wasShadowKeyPressed = true;
                    }

                    // Сбрасываем накопленные нажатия клавиши
                    while (SHADOW_KEY.m_90859_()) {
                    }
                } else {
                    // Когда отпустили клавишу изменение в False
                    wasShadowKeyPressed = false;
                }
            }

            // The particle code sits outside the screen check, so it keeps running while a GUI is
            // open.
            Player player = mc.f_91074_;

            // Если у игрока одновременно невидимость и скорость
            if (player != null && player.m_21023_(MobEffects.f_19610_) && player.m_21023_(MobEffects.f_19596_)) {

                // Частица у ног игрока каждые два тика
                if (player.f_19797_ % 2 == 0) {
                    // This call passes all zeros as its last three arguments and sits 0.1 above
                    // m_20186_.
                    player.m_9236_().m_7106_(
                            ParticleTypes.f_123783_,
                            player.m_20185_(),
                            player.m_20186_() + 0.1,
                            player.m_20189_(),
                            0.0, 0.0, 0.0
                    );
                }
            }

            // This repeats the same effect and parity test, so each even tick gives four particles
            // in total.
            if (player != null && player.m_21023_(MobEffects.f_19610_) && player.m_21023_(MobEffects.f_19596_)) {
                // Ещё три частицы со случайным смещением вокруг игрока
                if (player.f_19797_ % 2 == 0) {
                    for (int i = 0; i < 3; i++) {
                        // A value r becomes (r - 0.5) * 0.8. If r lies in [0, 1), the offset lies
                        // in [-0.4, 0.4); for example, r = 0.75 gives 0.2.
                        double offsetX = (player.m_217043_().m_188500_() - 0.5) * 0.8;
                        double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 0.8;

                        // Unlike the first particle, these pass 0.05 as the middle of the last
                        // three arguments.
                        player.m_9236_().m_7106_(
                                ParticleTypes.f_123765_,
                                player.m_20185_() + offsetX,
                                player.m_20186_() + 0.1,
                                player.m_20189_() + offsetZ,
                                0.0, 0.05, 0.0
                        );
                    }
                }
            }
        }
    }
}
