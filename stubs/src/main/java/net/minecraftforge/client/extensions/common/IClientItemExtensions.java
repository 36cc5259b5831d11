// Stand-in for Forge's client item extensions: an item's custom renderer.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IClientItemExtensions {
    BlockEntityWithoutLevelRenderer getCustomRenderer();
}
