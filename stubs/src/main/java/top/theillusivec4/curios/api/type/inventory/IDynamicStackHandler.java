// Stand-in for Curios's resizable stack handler.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraftforge.items.IItemHandler;

public interface IDynamicStackHandler extends IItemHandler {}
