// Minecraft stand-in.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name;
    public final int key;
    public final String category;
    private boolean down;
    private int clicks;

    /**
     * Ignores the input type, unlike Minecraft, which builds the mapping's key from it.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    // Host side: the player presses the key, then lets it go
    public void press() {
        down = true;
        clicks++;
    }

    public void release() { down = false; }
    public boolean m_90857_() { return down; }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
