/*
 * Reads one 32-bit table entry. The offset and size are two consecutive 4-byte integers at
 * tableOffset + entryIndex*8, in the byte order given by ident.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Entry32 extends ElfHeaderParser.Entry {
    public Entry32(DataReader reader, ElfHeaderParser.Ident ident, long tableOffset, int entryIndex) throws IOException {
        ByteBuffer buffer;
        buffer = ByteBuffer.allocate(4);
        buffer.order(ident.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = tableOffset + entryIndex * 8;
        offset = reader.readInt(buffer, entryOffset);
        size = reader.readInt(buffer, entryOffset + 4);
    }
}
