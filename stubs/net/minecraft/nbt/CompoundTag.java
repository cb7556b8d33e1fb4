// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Values are kept as plain Java objects; nested tags are kept as tags. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public void m_128362_(String key, UUID v) { values.put(key, v); }
    public void putIntArray(String key, int[] v) { values.put(key, v.clone()); }
    public Tag m_128365_(String key, Tag v) { values.put(key, v); return v; }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public int[] getIntArray(String key) { return values.get(key) instanceof int[] a ? a.clone() : new int[0]; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** 8 asks for a list of strings; a list holding anything else comes back empty. */
    public ListTag m_128437_(String key, int type) {
        // Only type 8 is checked: for any other type the stored list comes back whatever it holds,
        // while Minecraft returns an empty list when the element type differs.
        if (values.get(key) instanceof ListTag list
                && (type != 8 || list.stream().allMatch(t -> t instanceof StringTag))) {
            return list;
        }
        return new ListTag();
    }
}
