/*
 * Mod entry point: the constructor adds key registration to the mod event bus and creates the
 * network channel that RewindHandler uses to send cooldown updates, registering both packet types
 * on it. packetHandler is assigned only in this constructor.
 */
package net.veldara.rewindmod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("rewindmod")
public class RewindMod {
    public static final String MODID = "rewindmod";
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel packetHandler;

    public RewindMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registra il listener per i tasti (Client)
        modEventBus.addListener(this::registerKeys);

        // Both the client and server predicates accept only the exact string "1", so a peer with a
        // different protocol string does not match.
        packetHandler = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(MODID, "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // Registrazione dei pacchetti (ID 0, 1)
        packetHandler.registerMessage(0, ShadowBlinkPacket.class, ShadowBlinkPacket::toBytes, ShadowBlinkPacket::new, ShadowBlinkPacket::handle);
        // The indices must match on both sides. Each registration pairs an encoder, a decoding
        // constructor and a handler.
        packetHandler.registerMessage(1, ShadowCooldownPacket.class, ShadowCooldownPacket::toBytes, ShadowCooldownPacket::new, ShadowCooldownPacket::handle);
    }

    private void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ClientKeyEvents.SHADOW_KEY);
    }
}
