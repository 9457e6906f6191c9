// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public GameType gameType = GameType.SURVIVAL;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level) { super(level); }
    public boolean m_7500_() { return gameType == GameType.CREATIVE; }
    public Inventory m_150109_() { return inventory; }
    public ItemCooldowns m_36335_() { return cooldowns; }

    @Override
    public void tick() {
        super.tick();
        cooldowns.values.values().removeIf(c -> --c[0] <= 0);
    }

    public static class Inventory {
        public final List<ItemStack> items = new ArrayList<>();

        /**
         * Matches the item alone; Minecraft also compares tags.
         */
        public boolean m_36063_(ItemStack stack) { return items.stream().anyMatch(s -> s.m_150930_(stack.item)); }
    }

    // For each item on cooldown: the ticks left, and its ticks in all
    public static class ItemCooldowns {
        private final Map<Item, int[]> values = new HashMap<>();

        public boolean m_41519_(Item item) { return values.containsKey(item); }

        public float m_41521_(Item item, float partialTick) {
            int[] c = values.get(item);
            return c == null ? 0.0F : (c[0] - partialTick) / c[1];
        }

        /**
         * No client packet here, unlike Minecraft's server-side cooldowns.
         */
        public void m_41524_(Item item, int ticks) { values.put(item, new int[] {ticks, ticks}); }
        public void m_41527_(Item item) { values.remove(item); }
    }
}
