package unnamed;

/**
 * Parts of an ELF file's header that the table entries (Entry32, Entry64) are read with.
 */
public class ElfHeaderParser {

    /**
     * The identification at the start of the file: here, the byte order it gives.
     */
    public static class Ident {
        public boolean bigEndian;
    }

    /**
     * One entry of a table in the file: where its data starts and how many bytes it has. The
     * 32-bit and 64-bit forms fill it from the file.
     */
    public abstract static class Entry {
        public long offset;
        public long size;
    }
}
