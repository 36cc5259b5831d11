/*
 * Base class for the gemstone items. Each subclass passes a type string and a packed color, and
 * every gemstone is built with m_41487_(16). The type string only picks the tooltip's translation
 * key, and the color is kept for callers of getColor.
 */
package pl.GaldeLio.mymod.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class BaseGemstoneItem extends Item {
    private final String gemstoneType;
    /**
     * Packed 0xRRGGBB value, for example 0xFF5733 from FireGemstoneItem.
     */
    private final int color;

    public BaseGemstoneItem(String gemstoneType, int color) {
        super(new Properties().m_41487_(16));
        this.gemstoneType = gemstoneType;
        this.color = color;
    }

    public String getGemstoneType() {
        return gemstoneType;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The key is "tooltip.galdelio.gemstone." plus the type, e.g. "...gemstone.fire", so
        // each type needs a matching lang entry.
        tooltip.add(Component.m_237115_("tooltip.galdelio.gemstone." + gemstoneType));
        // Runs after the gemstone line is added, so that line comes before anything the parent
        // adds.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
