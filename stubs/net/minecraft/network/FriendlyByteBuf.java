// Stand-in for Minecraft's FriendlyByteBuf
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public void m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) buf.writeByte(value & 0x7F | 0x80);
        buf.writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            // No five-byte limit here; Minecraft throws on a longer VarInt.
            if ((b & 0x80) == 0) return value;
        }
    }

    public void m_130070_(String text) { m_130072_(text, 32767); }

    public void m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big (" + text.length() + " > " + maxLength + ")");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
    }

    public String m_130277_() { return m_130136_(32767); }

    public String m_130136_(int maxLength) {
        String text = buf.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
        // Minecraft also rejects a byte length over maxLength times three before reading, and
        // throws DecoderException.
        if (text.length() > maxLength) throw new IllegalStateException("String too long (" + text.length() + " > " + maxLength + ")");
        return text;
    }

    public void m_130085_(ResourceLocation id) { m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return ResourceLocation.m_135820_(m_130277_()); }
    public void writeBoolean(boolean value) { buf.writeBoolean(value); }
    public boolean readBoolean() { return buf.readBoolean(); }

    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(collection.size());
        collection.forEach(element -> writer.accept(this, element));
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        List<T> list = new ArrayList<>();
        for (int size = m_130242_(); list.size() < size; ) list.add(reader.apply(this));
        return list;
    }
}
