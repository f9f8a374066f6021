/*
 * Reads unsigned bytes, unsigned 16-bit big-endian values and raw byte runs from a ByteBuffer,
 * advancing its position with each call. n and i check the remaining count and throw
 * EndOfFileException at the end. The readUnsigned* methods and skipShort rely on ByteBuffer and
 * throw BufferUnderflowException instead, while read and skip clamp to what remains.
 */
package com.weltatra.ztdh.app.read;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bumptech.glide.load.resource.bitmap.l_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Reads big-endian values from a byte buffer.
public final class ByteBufferReader implements l_2 {

    public final ByteBuffer buffer;

    public ByteBufferReader(byte[] data, int offset) {
        // wrap shares data without copying it, and an offset outside 0..data.length throws
        // IllegalArgumentException.
        buffer = (ByteBuffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN).position(offset);
    }

    public void skipShort() {
        buffer.getShort();
    }

    public int readUnsignedShort() {
        // Masking undoes sign extension: bytes FF FE read as short -2 and then become 65534.
        return buffer.getShort() & 0xFFFF;
    }

    public int[] readUnsignedShorts(int count) {
        int[] shorts = new int[count];
        for (int i = 0; i < count; i++) {
            shorts[i] = buffer.getShort() & 0xFFFF;
        }
        return shorts;
    }

    public short readUnsignedByte() {
        return (short) (buffer.get() & 0xFF);
    }

    @Override
    public int i() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // Java evaluates the left n() first, so bytes 0x12 then 0x34 give 0x1234.
        return n() << 8 | n();
    }

    @Override
    public short n() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ByteBuffer buffer = this.buffer;
        if (buffer.remaining() < 1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        return (short) (buffer.get() & 0xFF);
    }

    @Override
    public int read(byte[] target, int byteCount) {
        ByteBuffer buffer = this.buffer;
        int toRead = Math.min(byteCount, buffer.remaining());
        // A byteCount of 0 also returns -1, even when bytes remain.
        if (toRead == 0) {
            return -1;
        }
        buffer.get(target, 0, toRead);
        return toRead;
    }

    @Override
    public long skip(long total) {
        ByteBuffer buffer = this.buffer;
        int toSkip = (int) Math.min(buffer.remaining(), total);
        ((Buffer) buffer).position(buffer.position() + toSkip);
        return toSkip;
    }

    public ByteBufferReader(ByteBuffer buffer) {
        this.buffer = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }
}
