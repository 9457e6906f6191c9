// Forge stand-in.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game's bus; each load of the mod starts a new one
    public static IEventBus EVENT_BUS = new EventBus();
}
