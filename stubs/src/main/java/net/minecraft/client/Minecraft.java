// Stand-in for the Minecraft client: its player and view of the level, screen, HUD, hands and sounds.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public Level f_91073_;
    public HitResult f_91077_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final TextureAtlas blockAtlas = new TextureAtlas();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();

    public static Minecraft m_91087_() { return INSTANCE; }

    public Window m_91268_() { return window; }

    public SoundManager m_91106_() { return soundManager; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    public EntityModelSet m_167973_() { return entityModels; }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        if (!atlas.equals(TextureAtlas.f_118259_)) throw new IllegalArgumentException("Unknown atlas " + atlas);
        return blockAtlas::getSprite;
    }

    /**
     * No such method in the real client; it only sets the player and the level.
     */
    public void joinWorld(Player player, Level clientLevel) {
        f_91074_ = player;
        f_91073_ = clientLevel;
    }

    /**
     * The old screen gets no removed call, and null only clears the screen, never turning into a
     * title or death screen as in the game.
     */
    public void setScreen(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.width, window.height);
    }

    public void useItem(InteractionHand hand) {
        ItemStack stack = f_91074_.m_21120_(hand);
        if (stack.m_41619_() || f_91074_.m_36335_().getRemaining(stack.m_41720_()) > 0) return;
        stack.m_41720_().m_7203_(f_91073_, f_91074_, hand);
        stack.m_41720_().m_7203_(f_91074_.m_9236_(), f_91074_, hand);
    }

    public void releaseUsingItem() {
        ItemStack stack = f_91074_.m_21211_();
        if (stack.m_41619_()) return;
        stack.m_41720_().m_5551_(stack, f_91073_, f_91074_, f_91074_.getUseItemRemainingTicks());
        stack.m_41720_().m_5551_(stack, f_91074_.m_9236_(), f_91074_, f_91074_.getUseItemRemainingTicks());
        f_91074_.stopUsingItem();
    }

    /**
     * Ticks no level or entities, only the player's used and carried items, the hit target and
     * sounds.
     */
    public void tick() {
        Player player = f_91074_;
        if (player.m_6117_()) player.m_21211_().m_41720_().m_5929_(f_91073_, player, player.m_21211_(), player.getUseItemRemainingTicks());
        // Only the main item list is ticked; the game also ticks armour and offhand.
        for (int i = 0; i < player.getInventory().items.size(); i++) {
            ItemStack stack = player.getInventory().items.get(i);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, f_91073_, player, i, i == player.getInventory().selected);
        }
        Vec3 eye = player.m_146892_(), reach = eye.m_82549_(player.m_20154_().m_82490_(3));
        f_91077_ = ProjectileUtil.m_150175_(f_91073_, player, eye, reach, player.getBoundingBox().m_82400_(4), e -> e.m_6084_(), 0);
        soundManager.tick();
    }

    /**
     * Draws no world, only the HUD event and the open screen.
     */
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (f_91080_ != null) f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
        return graphics;
    }

    public PoseStack renderHand(InteractionHand hand) {
        PoseStack pose = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, pose));
        return pose;
    }
}
