// Minecraft stand-in.
package net.minecraft.world.level.block.state;

// A block: air, a solid or a fluid
public class BlockState {
    public static final BlockState AIR = new BlockState(true, false);
    public static final BlockState STONE = new BlockState(false, false);
    public static final BlockState WATER = new BlockState(false, true);
    private final boolean air;
    private final FluidState fluid;

    public BlockState(boolean air, boolean fluid) {
        this.air = air;
        this.fluid = new FluidState(!fluid);
    }

    public boolean m_60795_() { return air; }
    public FluidState m_60819_() { return fluid; }

    public record FluidState(boolean empty) {
        public boolean m_76178_() { return empty; }
    }
}
