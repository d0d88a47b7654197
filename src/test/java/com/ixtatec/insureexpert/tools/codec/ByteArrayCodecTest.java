/*
 * Checks that ByteArrayEncoder and ByteArrayDecoder produce and accept standard Base64. Trailing
 * groups of one or two bytes are padded with '='. Output is cut into lines of 76 characters, and
 * the lines joined together equal what java.util.Base64 produces. Text of a bad length, or text
 * with a character outside the alphabet, makes decode throw CEFormatException.
 */
package com.ixtatec.insureexpert.tools.codec;

import org.junit.Test;

import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The Base64 that AesCrypto writes and reads; the server decodes it as standard (MIME) Base64.
 */
public class ByteArrayCodecTest {

    @Test
    public void shortGroupsArePaddedBothWays() throws Exception {
        String[] plain = {"M", "Ma", "Man"};
        String[] coded = {"TQ==", "TWE=", "TWFu"};
        for (int i = 0; i < plain.length; i++) {
            assertEquals(coded[i], new ByteArrayEncoder().encode(plain[i].getBytes("ASCII")));
            assertEquals(plain[i], new String(new ByteArrayDecoder().decode(coded[i]), "ASCII"));
        }
    }

    @Test
    public void linesBreakAfter57BytesAndStayStandard() throws Exception {
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            // Multiplying by 37 and casting to byte wraps values past 127, so negative bytes are
            // covered too. The 100 bytes give one full line of 57 bytes (76 characters) and a
            // second line of 43 bytes (60 characters ending in "=="). Splitting on "\n" therefore
            // yields two lines.
            data[i] = (byte) (i * 37);
        }
        String coded = new ByteArrayEncoder().encode(data);
        String[] lines = coded.split("\n");
        assertEquals(2, lines.length);
        assertEquals(76, lines[0].length());
        assertEquals(Base64.getEncoder().encodeToString(data), lines[0] + lines[1]);
        assertArrayEquals(data, new ByteArrayDecoder().decode(coded));
    }

    @Test
    public void malformedTextIsRefused() throws Exception {
        // "T" is a single character, too short to make even one byte. "TW*u" has the right length
        // but contains '*', which is not a Base64 character.
        for (String bad : Arrays.asList("T", "TW*u")) {
            try {
                new ByteArrayDecoder().decode(bad);
                throw new AssertionError("decoded " + bad);
            } catch (CEFormatException expected) {
                // refused
            }
        }
    }
}
