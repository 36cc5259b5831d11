/*
 * Registers a /galdelio command tree. Its debug_glow_ore branch scans a cube of blocks around the
 * calling player and spawns a marker armor stand at each Darkness Ore block, and its
 * debug_glow_clear branch asks GlowManager to remove markers. Every marker from one scan is handed
 * to GlowManager with the same expiry tick, so GlowManager holds the state that links the two
 * branches.
 */
package pl.GaldeLio.mymod.util;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import pl.GaldeLio.mymod.setup.ModBlocks;

/**
 * Debug command: places invisible, glowing ArmorStand markers at Darkness Ore blocks
 * around the executing player. Markers are tracked and expire after the given time.
 *
 * Usage:
 *   /galdelio debug_glow_ore [radius] [seconds]
 *   /galdelio debug_glow_clear
 */
public class DebugGlowOreCommand {

    /**
     * The permission check sits on the root node, so both subcommands under it inherit it.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        var root = Commands.m_82127_("galdelio")
                .requires(src -> src.m_6761_(2)); // OP only

        // Omitted arguments fall back to a radius of 100 and 15 seconds; seconds can only be given
        // after radius.
        var glow = Commands.m_82127_("debug_glow_ore")
                .executes(ctx -> execute(ctx.getSource(), 100, 15)) // default 100 blocks, 15s
                .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 256))
                        .executes(ctx -> execute(ctx.getSource(),
                                IntegerArgumentType.getInteger(ctx, "radius"), 15))
                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 600))
                                .executes(ctx -> execute(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "radius"),
                                        IntegerArgumentType.getInteger(ctx, "seconds")))));

        var clear = Commands.m_82127_("debug_glow_clear")
                .executes(ctx -> {
                    // The number GlowManager reports is both the chat message and the command
                    // result.
                    int removed = GlowManager.clearAll(ctx.getSource().m_81377_());
                    ctx.getSource().m_288197_(
                            () -> Component.m_237113_("Cleared markers: " + removed), true);
                    return removed;
                });

        dispatcher.register(root.then(glow).then(clear));
    }

    private static int execute(CommandSourceStack source, int radius, int seconds) {
        ServerPlayer player = source.m_230896_();
        // Sources without a player, such as the console, get 0 and no feedback.
        if (player == null) return 0;

        ServerLevel level = player.m_284548_();
        Vec3 pos = player.m_20182_();
        // Flooring rather than casting keeps negative coordinates in the right block: -0.5 floors
        // to -1, while a cast would give 0.
        int sx = (int) Math.floor(pos.f_82479_);
        int sy = (int) Math.floor(pos.f_82480_);
        int sz = (int) Math.floor(pos.f_82481_);

        int r = Math.min(radius, 256);
        int count = 0;
        Block target = ModBlocks.DARKNESS_ORE.get();
        // At 20 ticks per second, 15 seconds sets expiry 300 ticks after the current server tick.
        int expireTick = source.m_81377_().m_129921_() + seconds * 20;

        // The scan covers (2r+1)^3 positions, so the default r of 100 checks 201^3 = 8,120,601
        // blocks on the server thread.
        for (int x = sx - r; x <= sx + r; x++) {
            for (int y = sy - r; y <= sy + r; y++) {
                for (int z = sz - r; z <= sz + r; z++) {
                    BlockPos bp = new BlockPos(x, y, z);
                    if (!level.m_46749_(bp)) continue;
                    if (level.m_8055_(bp).m_60734_() != target) continue;

                    // Spawn an invisible, glowing armor stand marker at the ore block
                    ArmorStand marker = new ArmorStand(level, x + 0.5, y + 0.01, z + 0.5);
                    marker.m_6842_(true);
                    marker.m_20331_(true);
                    marker.m_20225_(true);
                    marker.m_20242_(true);
                    marker.m_146915_(true);

                    // add to world and track for cleanup
                    level.m_7967_(marker);
                    GlowManager.track(marker, expireTick);
                    count++;
                }
            }
        }

        // count is still changing inside the loops, so the lambda needs this unchanging copy.
        int placed = count;
        source.m_288197_(() -> Component.m_237113_("Glowing markers placed: " + placed + " (expire in " + seconds + "s)"), true);
        // The number of markers spawned becomes the command's result value.
        return placed;
    }
}
