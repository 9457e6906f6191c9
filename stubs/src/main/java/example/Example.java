// Example host on the stand-in: loads the mod jar named on the command line and plays a short game.
package example;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.network.NetworkRegistry;

public class Example {
    static Minecraft mc = new Minecraft();

    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of(args[0]));
        KeyMapping key = ModLoader.keyMappings.get(0);
        show("Loaded: key " + key.name + " (code " + key.key + ") in " + key.category + " registered; channel rewindmod:main "
                + NetworkRegistry.channels.get("rewindmod:main").messages + "; event subscribers " + ModLoader.subscribers);

        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) mc.level.blocks.put(new BlockPos(x, 63, z), BlockState.STONE);
        }
        ServerPlayer player = mc.join(0.5, 64, 0.5);
        player.m_150109_().items.add(Items.f_42686_.m_7968_());
        Mob mob = new Mob(mc.level);
        mob.m_6021_(4.5, 64, 0.5);
        mob.m_6710_(player);
        for (int i = 0; i < 5; i++) walk(player, mob);
        show("A player with a Nether Star and a mob walk: player " + state(player) + "; mob " + state(mob));

        player.m_6469_(new DamageSource("mob", mob), 100);
        show("A lethal hit: player " + state(player) + "; mob " + state(mob) + ", target " + mob.target);

        player.setGameMode(GameType.CREATIVE);
        player.setGameMode(GameType.SURVIVAL);
        show("Game mode creative, then survival: player " + state(player));

        walk(player, mob);
        player.m_6021_(player.m_20185_(), 80, player.m_20189_());
        player.f_19789_ = 16;
        player.m_6469_(new DamageSource(DamageTypes.f_268671_, null), 13);
        show("A lethal fall from y 80: player " + state(player) + ", fall distance " + player.f_19789_);

        walk(player, mob);
        player.m_6469_(new DamageSource("mob", mob), 100);
        show("A lethal hit inside the cooldown: player " + state(player));

        player.m_21153_(20);
        player.m_6021_(0.5, 64, 0.5);
        show("The player respawns with the star: " + state(player));

        key.press();
        tick(5);
        key.release();
        show("R held for 5 ticks");
        tick(39);
        show("The 2 s ring is over, shadow form: player " + state(player) + "; mob " + state(mob) + ", target " + mob.target);

        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, mob));
        show("The player strikes the mob: player " + state(player) + "; mob " + state(mob));
        show("A frame: " + mc.frame());

        key.press();
        tick(1);
        key.release();
        show("R again inside the cooldown");

        List<Component> lines = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(Items.f_42686_.m_7968_(), player, lines));
        show("The Nether Star's tooltip: " + lines.stream().map(Component::m_7532_).toList());

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        show("The player logs out; a frame: " + mc.frame());
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) mc.tick();
    }

    static void walk(LivingEntity player, LivingEntity mob) {
        player.m_6021_(player.m_20185_() + 1, 64, 0.5);
        mob.m_6021_(mob.m_20185_() + 1, 64, 0.5);
        tick(10);
    }

    static String state(LivingEntity e) {
        return String.format("%s at (%.1f, %.1f, %.1f) health %.0f effects %s", e.m_6084_() ? "alive" : "dead",
                e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_21223_(), e.effects.values())
                + (e instanceof ServerPlayer p ? String.format(" star cooldown %.0fs", p.m_36335_().m_41521_(Items.f_42686_, 0) * 60) : "");
    }

    // Prints a step, then the particles, sounds and packets it made
    static void show(String step) {
        System.out.println("== " + step);
        Map<String, Integer> made = new TreeMap<>();
        mc.level.log.forEach(line -> made.merge(line.replaceAll(" (x\\d+ )?at .*", ""), 1, Integer::sum));
        made.forEach((what, times) -> System.out.println("   " + what + " (" + times + "x)"));
        mc.level.log.clear();
        NetworkRegistry.channels.values().forEach(channel -> {
            channel.log.forEach(line -> System.out.println("   packet " + line));
            channel.log.clear();
        });
    }
}
