// Forge stand-in.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, getOverlay gives a VanillaGuiOverlay, not a NamedGuiOverlay.
 */
public class RenderGuiOverlayEvent {
    // Posted once an overlay of the HUD is drawn
    public static class Post extends Event {
        private final VanillaGuiOverlay overlay;
        private final GuiGraphics guiGraphics;

        public Post(VanillaGuiOverlay overlay, GuiGraphics guiGraphics) {
            this.overlay = overlay;
            this.guiGraphics = guiGraphics;
        }

        public VanillaGuiOverlay getOverlay() { return overlay; }
        public GuiGraphics getGuiGraphics() { return guiGraphics; }
    }
}
