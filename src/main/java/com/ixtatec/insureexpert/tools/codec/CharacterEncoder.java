/*
 * Drives chunked binary-to-text encoding, with subclasses setting atom and line sizes and encoding
 * single atoms. encode reads one line-sized chunk at a time, splits it into atoms for encodeAtom
 * between line prefix and suffix hooks, and stops after a short chunk or an empty read.
 * encodeLineSuffix prints through the output field that the default encodeBufferPrefix creates, so
 * an override of the prefix must set output if the default suffix is kept.
 */
package com.ixtatec.insureexpert.tools.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class CharacterEncoder {
    protected PrintStream output;

    protected abstract int bytesPerAtom();
    protected abstract void encodeAtom(OutputStream outputStream,
                                     byte buffer[],
                                     int offset,
                                     int length)
            throws IOException;
    protected abstract int bytesPerLine();

    protected void encodeBufferPrefix(OutputStream outputStream) throws IOException {
        output = new PrintStream(outputStream);
    }
    protected void encodeBufferSuffix(OutputStream outputStream) throws IOException {}
    protected void encodeLinePrefix(OutputStream outputStream,
                                    int length) throws IOException {}
    protected void encodeLineSuffix(OutputStream outputStream) throws IOException {

        output.println();
    }

    /**
     * Fills buffer until it is full or the stream ends, returning the count read, which is 0 at
     * end of stream.
     */
    protected int readFully(InputStream inputStream, byte [] buffer)
        throws IOException {
        for (int i = 0; i < buffer.length; i++) {
            int ret = inputStream.read();

            if (ret == -1) {
                return i;
            }
            else
                buffer[i] = (byte)ret;
        }
        return buffer.length;
    }


    public void encode(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        int     j;
        int     numBytes;
        byte    tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(outputStream);

        while (true) {
            numBytes = readFully(inputStream, tmpbuffer);
            if (numBytes == 0) {
                break;
            }
            encodeLinePrefix(outputStream, numBytes);
            // The last atom of a chunk may be short: with 3-byte atoms and 5 bytes read, atoms of
            // 3 and then 2 bytes are passed.
            for (j = 0; j < numBytes; j+= bytesPerAtom()) {
                if (j + bytesPerAtom() <= numBytes) {
                    encodeAtom(outputStream, tmpbuffer, j, bytesPerAtom());
                }
                else {
                    encodeAtom(outputStream, tmpbuffer, j, (numBytes)-j);
                }
            }
            // A short chunk is the last and gets no line suffix; when the input length is an exact
            // multiple of the line size, the final full chunk gets a suffix and the next read of 0
            // ends the loop.
            if (numBytes < bytesPerLine()) {
                break;
            }
            else {
                encodeLineSuffix(outputStream);
            }
        }
        encodeBufferSuffix(outputStream);
    }

    public String encode(byte[] data) {
        ByteArrayOutputStream ret = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);

        try {
            this.encode(in, ret);
            // ISO-8859-1 maps each output byte to exactly one char; any failure is rethrown as an
            // Error.
            return ret.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

}
