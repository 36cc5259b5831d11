/*
 * Draws a two-line panel at the top centre of the screen after the GUI has rendered. It shows the
 * health of the living entity under the crosshair and a predicted damage figure for the held item.
 * It runs only when ClientOverlayState reports enabled, a player and level exist, and no screen is
 * open. The prediction is base plus enchantment bonus, scaled by an NBT factor. It is scaled again
 * by 1.3 when a SHADOW_RING sits in a Curios slot named "ring" and the darkness or night check
 * passes.
 */
package pl.GaldeLio.mymod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.GaldeLio.mymod.setup.ModItems;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "galdelio", value = Dist.CLIENT)
public class DebugHealthOverlay {
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {
        if (!ClientOverlayState.isEnabled()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || mc.f_91073_ == null) return;
        // Nothing is drawn while the f_92062_ option is set, and nothing is drawn when a screen is
        // open in the check below.
        if (mc.f_91066_.f_92062_) return;
        if (mc.f_91080_ != null) return;

        HitResult hit = mc.f_91077_;
        // Only entity hits draw the panel; block hits, misses and a null result leave the screen
        // untouched.
        if (hit instanceof EntityHitResult ehr) {
            var e = ehr.m_82443_();
            if (!(e instanceof LivingEntity living)) return;

            float health = living.m_21223_();
            float max = living.m_21233_();
            String name = living.m_5446_().getString();
            String hpText = name + "  " + String.format("%.1f/%.1f HP", health, max);

            // === Weapon damage predictor ===
            Player player = mc.f_91074_;
            ItemStack weapon = player.m_21205_();
            double base = 0.0;
            double enchantBonus = 0.0;
            double nbtBonusFactor = 0.0; // 0.1 => 10%
            boolean ringActive = false;

            // Only a SwordItem contributes base, enchantment and NBT bonus. Any other item leaves
            // all three at 0, so the line reads DMG 0.00. A sword's base adds the player's own 1.
            if (weapon.m_41720_() instanceof SwordItem sword) {
                base = 1.0 + sword.m_43299_();
                // Enchantment damage is computed against the target's m_6336_ value, so the same
                // sword can show different bonuses on different targets.
                enchantBonus = EnchantmentHelper.m_44833_(weapon, living.m_6336_());

                // Read galdelio_damage_bonus NBT (stored as factor, e.g., 0.1 = 10%)
                if (weapon.m_41782_() && weapon.m_41783_().m_128441_("galdelio_damage_bonus")) {
                    nbtBonusFactor = weapon.m_41783_().m_128457_("galdelio_damage_bonus");
                }
            }

            // Check if SHADOW_RING is equipped in ring slot (Curios)
            boolean ringEquippedInRingSlot = CuriosApi.getCuriosHelper().getCuriosHandler(player).map(h -> {
                return h.findCurios(ModItems.SHADOW_RING.get()).stream().anyMatch(group -> "ring".equals(group.slotContext().identifier()));
            }).orElse(false);

            // If the player has no Curios handler, orElse(false) treats the ring as absent.
            if (ringEquippedInRingSlot) {
                BlockPos pos = player.m_20183_();
                int blockLight = player.m_9236_().m_45517_(LightLayer.BLOCK, pos);
                int skyLight = player.m_9236_().m_45517_(LightLayer.SKY, pos);
                // Light levels are averaged as floats: block 6 and sky 3 give 4.5, which is below
                // 5, so the ring counts as active.
                float avg = (blockLight + skyLight) / 2.0f;
                boolean undergroundDark = avg < 5.0f;
                // Otherwise the ring is active only when both m_46861_ at the player's position
                // and m_46462_ on the level return true.
                boolean surfaceAtNight = player.m_9236_().m_46861_(pos) && player.m_9236_().m_46462_();
                ringActive = undergroundDark || surfaceAtNight;
            }

            // Build predicted damage string with breakdown
            double preBonus = base + enchantBonus;
            double withNbt = preBonus * (1.0 + nbtBonusFactor);
            // Example: base 7, enchant 1.25 and factor 0.1 give 8.25 * 1.1 = 9.075, and with the
            // ring 11.7975, which prints as 11.80.
            double finalPredicted = ringActive ? withNbt * 1.3 : withNbt;

            // The NBT and ring parts are appended only when they apply. A factor of 0 or below
            // prints nothing, though it still enters the multiplication above.
            String dmgLine = String.format("DMG: %.2f (base %.2f + ench %.2f)%s%s",
                finalPredicted,
                base,
                enchantBonus,
                nbtBonusFactor > 0.0 ? String.format(" * (1+NBT %.0f%%)", nbtBonusFactor * 100.0) : "",
                ringActive ? " * 1.3x Ring" : "");

            GuiGraphics gg = event.getGuiGraphics();
            Font font = mc.f_91062_;
            int screenWidth = mc.m_91268_().m_85445_();
            int x = screenWidth / 2;
            int y = 12;
            // The background spans the wider of the two lines plus 4 pixels on each side.
            // Vertically it runs from y 8 to 32, covering the text rows at y 12 and 22.
            int width = Math.max(font.m_92895_(hpText), font.m_92895_(dmgLine));
            int bg = 0x90000000; // semi-transparent black
            gg.m_280509_(x - width / 2 - 4, y - 4, x + width / 2 + 4, y + 20, bg);
            gg.m_280056_(font, hpText, x - font.m_92895_(hpText) / 2, y, 0xFFFFFF, true);
            gg.m_280056_(font, dmgLine, x - font.m_92895_(dmgLine) / 2, y + 10, 0xFFD37F, true);
        }
    }
}
