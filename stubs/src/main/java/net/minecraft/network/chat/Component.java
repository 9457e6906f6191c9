// Minecraft stand-in.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

// A text, translated through the loaded lang file when it is drawn
public interface Component {
    Map<String, String> LANG = new HashMap<>();

    String m_7532_();

    static Component m_237110_(String key, Object... args) {
        return () -> String.format(LANG.getOrDefault(key, key), args);
    }

    static Component m_237115_(String key) { return m_237110_(key); }

    static Component m_237119_() { return () -> ""; }
}
