/*
 * Registers the command tree galdelio, then debug, then overlay, glow_ore and glow_clear, for
 * sources that pass a level 2 permission check. overlay stores a per-player flag through
 * DebugSettings and sends the resulting value to that player's client in a DebugOverlaySyncPacket.
 * glow_ore scans a cube around the calling player for DARKNESS_ORE blocks and spawns an armor
 * stand marker on each one it finds. Each marker is handed to GlowManager with an expiry tick so
 * that GlowManager can discard it later. glow_clear asks GlowManager to discard every marker it
 * tracks.
 */
package pl.GaldeLio.mymod.util;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import pl.GaldeLio.mymod.network.DebugOverlaySyncPacket;
import pl.GaldeLio.mymod.network.NetworkHandler;
import pl.GaldeLio.mymod.setup.ModBlocks;

public class DebugCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requirement sits on the root node, so every subcommand inherits the level 2 check.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("galdelio")
                .requires(src -> src.m_6761_(2));

        LiteralArgumentBuilder<CommandSourceStack> debug = Commands.m_82127_("debug");

        // With no argument this toggles. The suggestions are hints only: any single word is
        // accepted, and overlaySet toggles on words it doesn't recognise.
        LiteralArgumentBuilder<CommandSourceStack> overlay = Commands.m_82127_("overlay")
                .then(Commands.m_82129_("state", StringArgumentType.word())
                        .suggests((c, b) -> {
                            b.suggest("on");
                            b.suggest("off");
                            b.suggest("toggle");
                            return b.buildFuture();
                        })
                        .executes(DebugCommands::overlayExecute)
                )
                .executes(ctx -> overlaySet(ctx, "toggle"));

        // With no arguments the radius is 100 and the time 15 seconds. Seconds can only be given
        // after a radius. The argument types limit the radius to 1..256 and seconds to 1..600.
        LiteralArgumentBuilder<CommandSourceStack> glowOre = Commands.m_82127_("glow_ore")
                .executes(ctx -> glowPlace(ctx.getSource(), 100, 15))
                .then(Commands.m_82129_("radius", IntegerArgumentType.integer(1, 256))
                        .executes(ctx -> glowPlace(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "radius"), 15))
                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 600))
                                .executes(ctx -> glowPlace(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "radius"), IntegerArgumentType.getInteger(ctx, "seconds")))
                        )
                );


        LiteralArgumentBuilder<CommandSourceStack> glowClear = Commands.m_82127_("glow_clear")
                .executes(ctx -> {
                    // The count covers only markers actually discarded, and it is also the
                    // command's result.
                    int removed = GlowManager.clearAll(ctx.getSource().m_81377_());
                    ctx.getSource().m_288197_(() -> Component.m_237113_("Cleared markers: " + removed), true);
                    return removed;
                });

        dispatcher.register(root.then(debug.then(overlay).then(glowOre).then(glowClear)));
    }
    /**
     * Reads the word argument and passes it on unchanged; overlaySet does the case-insensitive
     * matching.
     */
    private static int overlayExecute(CommandContext<CommandSourceStack> ctx) {
        String arg = StringArgumentType.getString(ctx, "state");
        return overlaySet(ctx, arg);
    }

    private static int overlaySet(CommandContext<CommandSourceStack> ctx, String arg) {
        CommandSourceStack src = ctx.getSource();
        // A source with no player gets an error message and result 0, and nothing is stored.
        ServerPlayer player = src.m_230896_();
        if (player == null) {
            src.m_81352_(Component.m_237113_("This command must be executed by a player."));
            return 0;
        }

        boolean current = DebugSettings.getOverlayEnabled(player);
        boolean newVal;
        // Matching ignores case, so "ON" sets true. Any unrecognised word such as "onn" flips the
        // stored value, just like "toggle".
        switch (arg.toLowerCase()) {
            case "on" -> newVal = true;
            case "off" -> newVal = false;
            case "toggle" -> newVal = !current;
            default -> newVal = !current;
        }
        // The flag is stored in the player's persistent data, not in the world-wide DebugSettings
        // instance.
        DebugSettings.setOverlayEnabled(player, newVal);
        src.m_288197_(() -> Component.m_237113_("Debug overlay is now " + (newVal ? "ENABLED" : "DISABLED")), true);

        // The stored value and the packet can differ. If the player fails the level 2 check on
        // itself, true is stored but false is sent.
        boolean canUse = player.m_20310_(2);
        boolean send = canUse && newVal;
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DebugOverlaySyncPacket(send));

        // Returns 1 even when the value did not change.
        return 1;
    }

    /**
     * Returns the number of markers spawned. A source without a player gets 0 and no message.
     */
    private static int glowPlace(CommandSourceStack source, int radius, int seconds) {
        ServerPlayer player = source.m_230896_();
        if (player == null) return 0;
        ServerLevel level = player.m_284548_();
        Vec3 pos = player.m_20182_();
        // Flooring maps a negative coordinate to the block that contains it: -0.3 becomes -1,
        // while a plain cast would give 0.
        int sx = (int)Math.floor(pos.f_82479_);
        int sy = (int)Math.floor(pos.f_82480_);
        int sz = (int)Math.floor(pos.f_82481_);
        // The cube is 2r+1 blocks on a side, so the default radius of 100 visits 201³ = 8,120,601
        // positions in one call.
        int r = Math.min(radius, 256);
        int count = 0;
        Block target = ModBlocks.DARKNESS_ORE.get();
        // The expiry is an absolute server tick at 20 ticks per second. At tick 1000, 15 seconds
        // gives 1300.
        int expireTick = source.m_81377_().m_129921_() + seconds * 20;
        for (int x = sx - r; x <= sx + r; x++)
            for (int y = sy - r; y <= sy + r; y++)
                for (int z = sz - r; z <= sz + r; z++) {
                    BlockPos bp = new BlockPos(x, y, z);
                    if (!level.m_46749_(bp)) continue;
                    if (level.m_8055_(bp).m_60734_() == target) {
                        // Centred on the block in x and z, and 0.01 above the block's lower face.
                        ArmorStand marker = new ArmorStand(level, x + 0.5, y + 0.01, z + 0.5);
                        marker.m_6842_(true);
                        marker.m_20242_(true);
                        marker.m_20331_(true);
                        marker.m_20225_(true);
                        marker.m_146915_(true);
                        level.m_7967_(marker);
                        // Tracked with the expiry computed for this call, so every marker from one
                        // run expires on the same tick.
                        GlowManager.track(marker, expireTick);
                        count++;
                    }
                }
        // The message lambda needs a variable that isn't reassigned, and count changes inside the
        // loop.
        final int placed = count;
        source.m_288197_(() -> Component.m_237113_("Glowing markers placed: " + placed + " (expire in " + seconds + "s)"), true);
        return placed;
    }

}
