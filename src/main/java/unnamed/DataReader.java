package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * Reads the numbers of an ELF file at given offsets. The caller's buffer carries the byte order
 * of the file and is reused for every read.
 */
public class DataReader {
    private final FileChannel channel;

    public DataReader(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Reads 4 bytes at offset as an unsigned number, so 0xFFFFFFFF gives 4294967295.
     */
    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /**
     * Reads 8 bytes at offset as two 4-byte halves, so a 4-byte buffer is enough. In big-endian
     * files the first half is the high one, in little-endian files the second.
     */
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        long first = readInt(buffer, offset);
        long second = readInt(buffer, offset + 4);
        if (buffer.order() == ByteOrder.BIG_ENDIAN) {
            return (first << 32) | second;
        }
        return (second << 32) | first;
    }

    /**
     * Fills the first length bytes of the buffer from the file and leaves them ready to get. A
     * file that ends first throws EOFException.
     */
    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long position = offset;
        while (buffer.hasRemaining()) {
            int count = channel.read(buffer, position);
            if (count == -1) {
                throw new EOFException();
            }
            position += count;
        }
        buffer.flip();
    }
}
