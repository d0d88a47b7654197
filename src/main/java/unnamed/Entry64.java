/*
 * Reads one 64-bit table entry. The offset and size are two consecutive 8-byte values at
 * tableOffset + entryIndex*16, using the byte order flag from ident.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Entry64 extends ElfHeaderParser.Entry {
    public Entry64(DataReader reader, ElfHeaderParser.Ident ident, long tableOffset, int entryIndex) throws IOException {
        ByteBuffer buffer;
        buffer = ByteBuffer.allocate(4);
        buffer.order(ident.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = tableOffset + entryIndex * 16;
        offset = reader.readLong(buffer, entryOffset);
        size = reader.readLong(buffer, entryOffset + 8);
    }
}
