// Minecraft stand-in.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

// Nothing is rendered: each text drawn is kept with its position and colour
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280649_(Font font, String text, int x, int y, int colour, boolean shadow) {
        drawn.add(String.format("%s at (%d, %d) #%06X", text, x, y, colour));
    }
}
