/*
 * Draws a fixed-size container screen for an RfMenu. The background texture is stretched over the
 * panel. A header label is drawn each frame, and a second label is added while m_41619_ is false
 * for the stack in slot 0. While m_41619_ is true for that stack, hovering any of slots 1 to 4
 * shows a red hint line. Slot 0 is read afresh on every frame, so the label and the hint follow
 * the slot contents without stored state.
 */
package pl.GaldeLio.mymod.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import pl.GaldeLio.mymod.client.ModScreens;
import pl.GaldeLio.mymod.menu.RfMenu;

public class RfScreen extends AbstractContainerScreen<RfMenu> implements ModScreens.ScreenAccessor {
    /**
     * Drawn as one image whose size matches the panel size set in the constructor.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("galdelio", "textures/gui/rf.png");

    public RfScreen(RfMenu container, Inventory inv, Component title) {
        super(container, inv, title);
        // The panel is fixed at 178 by 175. m_7286_ passes these same two values as both the drawn
        // area and the texture size, so the texture maps one to one onto the panel.
        this.f_97726_ = 178;
        this.f_97727_ = 175;
    }

    /**
     * Any element type, name and state passed in are ignored, so calling this at any time has no
     * effect.
     */
    @Override
    public void updateMenuState(int elementType, String name, Object elementState) {
        // brak dynamicznych elementów GUI
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // Colour is reset to opaque white and blending enabled before the draw, so an earlier tint
        // does not carry into the texture. Blending is turned off again afterwards so later
        // drawing is unaffected.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        guiGraphics.m_280163_(TEXTURE, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.disableBlend();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // m_280273_ runs first and m_280072_ last, so whatever the parent draws sits between them
        // and the hint tooltip is drawn over it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Nagłówek GUI
        guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.galdelio.rf.label_weapon"), 28, 8, 0x4A0082, false);
        // Read through m_6262_ here and through f_97732_ in m_280072_; both reach slot 0.
        ItemStack weapon = this.m_6262_().m_38853_(0).m_7993_();
        if (!weapon.m_41619_()) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.galdelio.rf.label_gemstones"), 98, 8, 0x3F3F3C, false);
        }
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280072_(guiGraphics, mouseX, mouseY);
        ItemStack weapon = this.f_97732_.m_38853_(0).m_7993_();
        if (weapon.m_41619_()) {
            // Slots 1 to 4 are tested in order and the loop breaks on the first hit, so at most
            // one hint is drawn per frame.
            for (int i = 1; i <= 4; ++i) {
                if (this.isHovering(this.f_97732_.m_38853_(i), mouseX, mouseY)) {
                    List<Component> tooltip = new ArrayList<>();
                    tooltip.add(Component.m_237115_("gui.galdelio.rf.tooltip_insert_weapon_first").m_130940_(ChatFormatting.RED));
                    guiGraphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
                    break;
                }
            }
        }
    }

    private boolean isHovering(Slot slot, int mouseX, int mouseY) {
        // Tests a 16 by 16 square placed at the slot's f_40220_ and f_40221_ values.
        return this.m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY);
    }
}
