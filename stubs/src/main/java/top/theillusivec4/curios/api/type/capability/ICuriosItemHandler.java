// Stand-in for the Curios handler of an entity: its slot types and what they hold.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);

    List<SlotResult> findCurios(Item item);

    boolean equip(String identifier, ItemStack stack);
}
