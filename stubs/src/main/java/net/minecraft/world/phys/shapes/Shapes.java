// Stand-in for Minecraft's Shapes: shape construction helpers.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class Shapes {
    public static VoxelShape block() { return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1))); }

    /**
     * Concatenates the two box lists with no merging or simplification.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return new VoxelShape(boxes);
    }
}
