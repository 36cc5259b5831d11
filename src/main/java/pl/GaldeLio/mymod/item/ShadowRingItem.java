package pl.GaldeLio.mymod.item;

import net.minecraft.world.item.Item;

/**
 * Worn in the Curios "ring" slot; its damage boost lives in ModEvents and DebugHealthOverlay.
 */
public class ShadowRingItem extends Item {
    public ShadowRingItem() {
        super(new Properties().m_41487_(1));
    }
}
