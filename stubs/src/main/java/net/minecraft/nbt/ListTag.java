// Stand-in for Minecraft's ListTag: a list of compound tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<CompoundTag> implements Tag {
    @Override
    public ListTag copy() {
        ListTag list = new ListTag();
        forEach(t -> list.add(t.copy()));
        return list;
    }
}
