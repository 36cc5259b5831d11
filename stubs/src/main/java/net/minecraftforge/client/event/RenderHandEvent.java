// Stand-in for Forge's RenderHandEvent: the first-person hand about to be drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

/**
 * Not cancelable here, and lacks the item, partial-tick and light data of Forge's event.
 */
public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final PoseStack poseStack;

    public RenderHandEvent(InteractionHand hand, PoseStack poseStack) { this.hand = hand; this.poseStack = poseStack; }

    public InteractionHand getHand() { return hand; }

    public PoseStack getPoseStack() { return poseStack; }
}
