// Stand-in for Minecraft's CompoundTag: named values, with a binary form for the network.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /**
     * Entries keep insertion order here, whereas Minecraft's CompoundTag keeps them in a hash map
     * with no set order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128473_(String key) { values.remove(key); }

    public boolean isEmpty() { return values.isEmpty(); }

    public Tag m_128365_(String key, Tag tag) { return (Tag) values.put(key, tag); }

    public void m_128359_(String key, String v) { values.put(key, v); }

    public void m_128350_(String key, float v) { values.put(key, v); }

    public void putInt(String key, int v) { values.put(key, v); }

    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public boolean m_128471_(String key) { return getInt(key) != 0; }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    /**
     * Takes no element-type argument, unlike Minecraft's getList, which also returns an empty list
     * when the stored list holds another type.
     */
    public ListTag getList(String key) { return values.get(key) instanceof ListTag t ? t : new ListTag(); }

    @Override
    public CompoundTag copy() {
        CompoundTag tag = new CompoundTag();
        values.forEach((k, v) -> tag.values.put(k, v instanceof Tag t ? t.copy() : v));
        return tag;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            out.writeByte(v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof String ? 8 : v instanceof ListTag ? 9 : 10);
            out.writeUTF(e.getKey());
            if (v instanceof Byte b) out.writeByte(b);
            else if (v instanceof Integer i) out.writeInt(i);
            else if (v instanceof Float f) out.writeFloat(f);
            else if (v instanceof String s) out.writeUTF(s);
            else if (v instanceof ListTag list) {
                // Lists are written as a count alone, without the element type byte that
                // Minecraft's list format puts before it.
                out.writeInt(list.size());
                for (CompoundTag t : list) t.write(out);
            } else ((CompoundTag) v).write(out);
        }
        out.writeByte(0);
    }

    /**
     * Reads with no size or depth limit, unlike Minecraft's reader, which enforces both through
     * its accounter.
     */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            Object v;
            if (type == 1) v = in.readByte();
            else if (type == 3) v = in.readInt();
            else if (type == 5) v = in.readFloat();
            else if (type == 8) v = in.readUTF();
            else if (type == 9) {
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add(read(in));
                v = list;
            } else v = read(in);
            tag.values.put(key, v);
        }
        return tag;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
