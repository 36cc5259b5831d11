// Stand-in for the Curios helper.
package top.theillusivec4.curios.api.type.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Only the handler lookup of the Curios helper is declared here.
 */
public interface ICuriosHelper {
    LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity);
}
