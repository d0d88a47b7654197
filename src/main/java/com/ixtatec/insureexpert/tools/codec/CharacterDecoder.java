/*
 * Drives line- and atom-based text decoding, with subclasses supplying sizes and overriding hooks.
 * decodeBuffer wraps the input in one PushbackInputStream shared by all hooks, then repeatedly
 * asks decodeLinePrefix how many bytes a line holds, hands them to decodeAtom in atom-sized
 * pieces, and calls decodeLineSuffix. The loop ends only when a hook throws CEStreamExhausted,
 * after which decodeBufferSuffix runs; other IOExceptions propagate without it. The default
 * decodeAtom throws CEStreamExhausted at once, so a subclass must override it to produce output.
 */
package com.ixtatec.insureexpert.tools.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class CharacterDecoder {
    protected abstract int bytesPerAtom();
    protected abstract int bytesPerLine();

    protected void decodeBufferPrefix(PushbackInputStream pushbackInputStream,
                                      OutputStream outputStream) throws IOException {}
    protected void decodeBufferSuffix(PushbackInputStream pushbackInputStream,
                                      OutputStream outputStream) throws IOException {}
    protected int decodeLinePrefix(PushbackInputStream pushbackInputStream,
                                   OutputStream outputStream) throws IOException {
        return bytesPerLine();
    }
    protected void decodeLineSuffix(PushbackInputStream pushbackInputStream,
                                    OutputStream outputStream) throws IOException {}
    protected void decodeAtom(PushbackInputStream pushbackInputStream,
                              OutputStream outputStream,
                              int bytesPerAtom) throws IOException {
        throw new CEStreamExhausted();
    }

    /**
     * Reads up to len bytes into array starting at offset, returning len, the shorter count read
     * before end of stream, or -1 when the stream was already at its end.
     */
    protected int readFully(InputStream inputStream, byte array[], int offset, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            int b = inputStream.read();
            if (b != -1) {
                array[i+offset] = (byte) b;
            }
            else {
                return (i == 0 ? -1 : i);
            }
        }
        return len;


    }

    public void decodeBuffer(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        PushbackInputStream pushbackInputStream = new PushbackInputStream(inputStream);

        decodeBufferPrefix(pushbackInputStream, outputStream);

        // decoding ends when decodeAtom signals the end of the input
        try {
            int     totalBytes = 0;
            while (true) {
                int numBytes = decodeLinePrefix(pushbackInputStream, outputStream);

                int i;
                // Atoms are decoded here only while a whole atom ends strictly before numBytes, so
                // the last piece is handled below: with 4-byte atoms and numBytes 10 the loop
                // decodes two atoms and stops at i 8, passing 2; with numBytes 8 it stops at i 4
                // and the final full atom is decoded below.
                for (i = 0; i + bytesPerAtom() < numBytes; i += bytesPerAtom()) {
                    decodeAtom(pushbackInputStream, outputStream, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                }
                if (bytesPerAtom() + i == numBytes) {
                    decodeAtom(pushbackInputStream, outputStream, bytesPerAtom());
                    totalBytes += bytesPerAtom();
                } else {
                    decodeAtom(pushbackInputStream, outputStream, numBytes - i);
                    totalBytes += numBytes - i;
                }

                decodeLineSuffix(pushbackInputStream, outputStream);
            }
        } catch (CEStreamExhausted e) {
            decodeBufferSuffix(pushbackInputStream, outputStream);
        }
    }

    public byte [] decodeString(String string) throws IOException {
        byte [] bytes = new byte[string.length()];

        // This getBytes overload keeps only the low eight bits of each char, giving one byte per
        // char with no charset.
        string.getBytes(0, string.length(), bytes, 0);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        decodeBuffer(inputStream, outputStream);

        return outputStream.toByteArray();
    }
}
