// Forge stand-in.
package net.minecraftforge.fml.javafmlmod;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

// Loads one mod, from its jar or class folder, into a client with its integrated server
public class ModLoader {
    public static List<KeyMapping> keyMappings = List.of();
    public static List<Class<?>> subscribers = List.of();

    @SuppressWarnings("unchecked")
    public static void load(Path mod) throws Exception {
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        Path toml = root.resolve("META-INF/mods.toml");
        if (!Files.exists(toml)) throw new IllegalStateException(mod + " is not a mod: it has no META-INF/mods.toml");
        Matcher id = Pattern.compile("\\[\\[mods]]\\s+modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(toml));
        id.find();
        String modId = id.group(1);

        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.context = new FMLJavaModLoadingContext();
        ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, ModLoader.class.getClassLoader());
        Class<?> modClass = null;
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                Class<?> c = Class.forName(name, false, loader);
                Mod m = c.getAnnotation(Mod.class);
                if (m != null && m.value().equals(modId)) modClass = c;
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Only client-dist subscribers are kept, and each is registered on the game bus
                // here; Forge puts one whose annotation names the mod bus on that bus instead.
                if (s != null && s.modid().equals(modId) && Arrays.asList(s.value()).contains(Dist.CLIENT)) found.add(c);
            }
        }
        if (modClass == null) throw new IllegalStateException(mod + " has no @Mod(\"" + modId + "\") class");

        modClass.getConstructor().newInstance();
        found.forEach(MinecraftForge.EVENT_BUS::register);
        subscribers = found;
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.context.getModEventBus().post(keys);
        keyMappings = keys.keys;
        Component.LANG.putAll(new Gson().fromJson(Files.readString(root.resolve("assets/" + modId + "/lang/en_us.json")), Map.class));
    }
}
