package com.ixtatec.insureexpert.tools.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder (RFC 2045 alphabet): every 3 bytes become 4 characters, a short last group is
 * filled up with '=', and a line ends after every 57 bytes (76 characters).
 */
public class ByteArrayEncoder extends CharacterEncoder {

    static final char[] ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        return 57;
    }

    /**
     * Writes the 4 characters for length (1 to 3) bytes, e.g. "M" gives "TQ==" and "Man" gives
     * "TWFu".
     */
    @Override
    protected void encodeAtom(OutputStream outputStream, byte[] buffer, int offset, int length)
            throws IOException {
        int b0 = buffer[offset] & 0xff;
        int b1 = length > 1 ? buffer[offset + 1] & 0xff : 0;
        int b2 = length > 2 ? buffer[offset + 2] & 0xff : 0;

        outputStream.write(ALPHABET[b0 >>> 2]);
        outputStream.write(ALPHABET[((b0 << 4) & 0x30) | (b1 >>> 4)]);
        outputStream.write(length > 1 ? ALPHABET[((b1 << 2) & 0x3c) | (b2 >>> 6)] : '=');
        outputStream.write(length > 2 ? ALPHABET[b2 & 0x3f] : '=');
    }
}
