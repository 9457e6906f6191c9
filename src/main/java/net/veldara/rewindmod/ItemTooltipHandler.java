/*
 * Appends a blank line and three lines built from rewindmod.tooltip keys to the tooltip of any
 * stack that passes the m_150930_ check against Items.f_42686_. Other stacks are left unchanged.
 */
package net.veldara.rewindmod;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers this class's static handler only on the client dist.
 */
@Mod.EventBusSubscriber(modid = "rewindmod", value = Dist.CLIENT)
public class ItemTooltipHandler {

    // Дополняем подсказку предмета при её отображении
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Если предмет это наш особый
        if (event.getItemStack().m_150930_(Items.f_42686_)) {

            // Добавляем пустую строку и описание артефакта
            event.getToolTip().add(Component.m_237119_());
            // These lines go after whatever the tooltip already holds, in this fixed order.
            event.getToolTip().add(Component.m_237115_("rewindmod.tooltip.artifact"));
            event.getToolTip().add(Component.m_237115_("rewindmod.tooltip.death_rewind"));
            event.getToolTip().add(Component.m_237115_("rewindmod.tooltip.shadow_activate"));
        }
    }
}
