/*
 * A plain item with no behaviour beyond its two Properties settings.
 */
package pl.GaldeLio.mymod.item;

import net.minecraft.world.item.Item;

public class ObsidianStick extends Item {
    public ObsidianStick() {
        super(new Properties()
            .m_41487_(64) // Maksymalny stack 64
            .m_41486_()); // Fire resistant
    }
}
