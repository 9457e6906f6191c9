// Forge stand-in.
package net.minecraftforge.network;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final Map<String, SimpleChannel> channels = new TreeMap<>();

    /**
     * The version and both acceptance predicates are ignored here; Forge checks them when a
     * connection is made.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        SimpleChannel channel = new SimpleChannel();
        channels.put(name.toString(), channel);
        return channel;
    }
}
