/*
 * A stackable throwing item that is held like a spear and thrown when the hold ends. m_7203_ only
 * starts the hold. On the server, m_5551_ turns the ticks held into a power from 0 to 1, derives
 * damage, launch speed and sound pitch from that power, and spawns a DaggerProjectile moving along
 * the player's look. DaggerItemRenderer draws the item, supplied through initializeClient.
 */
package pl.GaldeLio.mymod.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import pl.GaldeLio.mymod.client.render.DaggerItemRenderer;
import pl.GaldeLio.mymod.entity.DaggerProjectile;

public class ThrownDaggerItem extends Item {
    /**
     * Holding longer than this many ticks adds nothing, because power is capped at 1.
     */
    private static final int MAX_CHARGE_TICKS = 20;
    /**
     * Damage at power 0. It rises linearly to FULL_DAMAGE at power 1.
     */
    private static final float QUICK_DAMAGE = 2.5f;
    private static final float FULL_DAMAGE = 4.0f;

    public ThrownDaggerItem() {
        super(new Properties().m_41487_(64));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private final DaggerItemRenderer renderer = new DaggerItemRenderer();
            
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Large enough that the hold never ends by itself. m_5551_ subtracts the remaining count
        // from this same value to get the ticks held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        // The stack is returned as it is, and nothing is thrown until the hold ends.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int remainingUseDuration) {
        if (!(living instanceof Player player)) return;

        // Placed before the client-side return so it runs on both sides.
        player.m_6674_(player.m_7655_());
        if (level.f_46443_) return;

        int usedTicks = this.m_8105_(stack) - remainingUseDuration;
        // Clamped to 0..20, so a negative count gives 0 and a long hold gives 20.
        int charge = Math.min(MAX_CHARGE_TICKS, Math.max(0, usedTicks));
        float power = charge / (float) MAX_CHARGE_TICKS;
        
        // Example: 10 ticks gives power 0.5, damage 2.5 + 1.5 × 0.5 = 3.25, speed 1.65 and pitch
        // 1.1. A hold of 20 ticks or more gives 4.0, 2.0 and 1.0.
        float damage = QUICK_DAMAGE + (FULL_DAMAGE - QUICK_DAMAGE) * power;
        DaggerProjectile proj = new DaggerProjectile(level, player, stack, damage);

        Vec3 look = player.m_20154_();
        double speed = 1.3 + 0.7 * power;
        proj.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
        proj.m_20256_(look.m_82490_(speed));
        level.m_7967_(proj);
        
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                     SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8f, 1.2f - 0.2f * power);

        // One dagger is used up unless the player's f_35937_ flag is set. The 6-tick cooldown
        // applies either way.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        player.m_36335_().m_41524_(this, 6);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.galdelio.thrown_dagger.quick"));
        tooltip.add(Component.m_237115_("tooltip.galdelio.thrown_dagger.charged"));
        tooltip.add(Component.m_237115_("tooltip.galdelio.thrown_dagger.on_hit"));
    }
}
