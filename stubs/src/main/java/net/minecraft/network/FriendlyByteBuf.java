// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer with game-type read/write helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    /**
     * Keeps reading bytes for as long as the high bit is set, whereas Minecraft throws once a
     * VarInt runs past five bytes.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
    }

    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes three ints, whereas Minecraft packs a block position into a single long.
     */
    public void m_130064_(BlockPos pos) { writeInt(pos.x()); writeInt(pos.y()); writeInt(pos.z()); }

    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }

    public void m_130068_(Enum<?> value) { m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public void m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return;
        try {
            stack.save(new CompoundTag()).write(new ByteBufOutputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        try {
            return ItemStack.of(CompoundTag.read(new ByteBufInputStream(this)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
