// Stand-in for Minecraft's ByteBufCodecs: VarInts, UTF-8 strings with a VarInt length, and lists with a VarInt count.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return readVarInt(buffer);
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            writeVarInt(buffer, value);
        }
    };

    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buffer) {
            // No length limit or readable-bytes check is made here; Minecraft's STRING_UTF8
            // rejects strings over 32767 characters when reading and writing.
            byte[] bytes = new byte[readVarInt(buffer)];
            buffer.readBytes(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }

        @Override
        public void encode(ByteBuf buffer, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeVarInt(buffer, bytes.length);
            buffer.writeBytes(bytes);
        }
    };

    private ByteBufCodecs() {
    }

    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
        return elementCodec -> new StreamCodec<>() {
            @Override
            public List<V> decode(B buffer) {
                int size = checkSize(readVarInt(buffer), maxSize);
                List<V> values = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    values.add(elementCodec.decode(buffer));
                }
                return values;
            }

            @Override
            public void encode(B buffer, List<V> values) {
                writeVarInt(buffer, checkSize(values.size(), maxSize));
                values.forEach(value -> elementCodec.encode(buffer, value));
            }
        };
    }

    private static int checkSize(int size, int maxSize) {
        if (size > maxSize) {
            // Minecraft throws Netty's DecoderException or EncoderException for an oversized
            // count; this stub throws IllegalArgumentException in both directions.
            throw new IllegalArgumentException(size + " elements exceeded max size of: " + maxSize);
        }
        return size;
    }

    private static int readVarInt(ByteBuf buffer) {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte part = buffer.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    private static void writeVarInt(ByteBuf buffer, int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
    }
}
