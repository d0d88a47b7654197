package com.ixtatec.insureexpert.tools.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoder, the counterpart of ByteArrayEncoder. Line breaks and other white space between
 * the characters are skipped, so text with or without line breaks decodes alike.
 */
public class ByteArrayDecoder extends CharacterDecoder {

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }

    public byte[] decode(String encoded) throws IOException {
        return decodeString(encoded);
    }

    /**
     * Reads the next 4 characters and writes the up to 3 bytes they hold; '=' ends the group. An
     * input that is used up before the group starts ends decoding; a group of a single character
     * is malformed.
     */
    @Override
    protected void decodeAtom(PushbackInputStream pushbackInputStream, OutputStream outputStream,
                              int bytesPerAtom) throws IOException {
        int[] values = new int[4];
        int count = 0;
        while (count < bytesPerAtom) {
            int c = pushbackInputStream.read();
            if (c == -1 || c == '=') {
                break;
            }
            if (Character.isWhitespace(c)) {
                continue;
            }
            values[count++] = valueOf(c);
        }
        if (count == 0) {
            throw new CEStreamExhausted();
        }
        if (count == 1) {
            throw new CEFormatException("ByteArrayDecoder: a group needs at least 2 characters");
        }
        outputStream.write((values[0] << 2) | (values[1] >>> 4));
        if (count > 2) {
            outputStream.write(((values[1] << 4) & 0xf0) | (values[2] >>> 2));
        }
        if (count > 3) {
            outputStream.write(((values[2] << 6) & 0xc0) | values[3]);
        }
    }

    private static int valueOf(int c) throws CEFormatException {
        for (int i = 0; i < ByteArrayEncoder.ALPHABET.length; i++) {
            if (ByteArrayEncoder.ALPHABET[i] == c) {
                return i;
            }
        }
        throw new CEFormatException("ByteArrayDecoder: not a Base64 character: " + (char) c);
    }
}
