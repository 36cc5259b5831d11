package pl.GaldeLio.mymod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.GaldeLio.mymod.setup.ModItems;

@Mod.EventBusSubscriber(modid = "galdelio", value = Dist.CLIENT)
public class FirstPersonDaggerHandHandler {

    /**
     * Adjusts THROWN_DAGGER only while that hand is the one in use, and otherwise leaves the pose
     * untouched. The event is not cancelled, so vanilla rendering still follows with these
     * transforms applied.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;

        InteractionHand hand = event.getHand();
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || stack.m_41720_() != ModItems.THROWN_DAGGER.get()) {
            return;
        }

        // Only render custom transforms while the player is actively charging/aiming
        boolean isAiming = player.m_6117_() && player.m_7655_() == hand;
        if (!isAiming) {
            // Let vanilla render the item normally
            return;
        }

        // First-person offsets while aiming: move to center and tilt the blade for a heavier feel
        PoseStack pose = event.getPoseStack();

        // Sub-pixel translation for precise centering
        double side = (hand == InteractionHand.MAIN_HAND) ? 1.0 : -1.0; // main right, off-hand left
        // Slight in-screen translation and slight backwards pull to emphasize weight
        pose.m_85837_(0.035 * side, -0.18, -0.02);

        // Tilt blade into weapon-ready pose
        pose.m_252781_(Axis.f_252529_.m_252977_(8.0f)); // forward tilt for weight cue
        // side mirrors both the X offset and this sway for the off-hand: main hand +0.035 and +3
        // degrees, off-hand -0.035 and -3 degrees.
        pose.m_252781_(Axis.f_252403_.m_252977_(3.0f * (float) side)); // slight sway

        // Let vanilla handle swing animation transforms; we only shift/rotate slightly.
        // Do NOT cancel vanilla's arm swing if you want native animation.
    }
}
