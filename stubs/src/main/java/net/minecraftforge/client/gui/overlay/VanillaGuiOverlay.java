// Forge stand-in.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR;

    /**
     * Forge returns a ResourceLocation; here, the constant's name.
     */
    public String id() { return name(); }
}
