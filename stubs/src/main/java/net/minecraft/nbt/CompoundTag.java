// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag {
    private final HashMap<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public void m_128347_(String key, double value) { tags.put(key, value); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public void m_128350_(String key, float value) { tags.put(key, value); }

    // The list of compounds (type 10) under the key, a new empty one when there is none
    public ListTag m_128437_(String key, int type) {
        // The type argument is ignored in this stub, unlike Minecraft, which gives an empty list
        // when the stored elements are of another type.
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public void m_128365_(String key, Object tag) { tags.put(key, tag); }
    private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }
}
