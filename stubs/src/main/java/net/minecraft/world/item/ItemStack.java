// Minecraft stand-in.
package net.minecraft.world.item;

/**
 * No count or tags, unlike Minecraft's stacks.
 */
public class ItemStack {
    public final Item item;

    public ItemStack(Item item) { this.item = item; }
    public boolean m_150930_(Item item) { return this.item == item; }
}
