/*
 * Hashes a string's default-charset bytes with MD5 into 32 lowercase hex digits, and can also
 * return a 16-digit piece from the middle.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    private static String toHexByte(byte value) {
        // unsigned value of the byte, 0..255
        int unsigned = value & 127;
        // Adding 128 restores the high bit masked off above: byte -1 gives 127 + 128 = 255,
        // printed as ff, and byte 10 gives 0a through the zero pad.
        if (value < 0) {
            unsigned += 128;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String str = "";
        if (unsigned < 16) {
            str = "0";
        }
        stringBuilder.append(str);
        stringBuilder.append(Integer.toHexString(unsigned).toLowerCase());
        return stringBuilder.toString();
    }

    public static String md5(String str) {
        String str2 = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            StringBuffer stringBuffer = new StringBuffer();
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            for (byte digestByte : digest) {
                stringBuffer.append(toHexByte(digestByte));
            }
            str2 = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return str2;
    }

    public static String md5Middle16(String str) {
        // Takes characters 8 to 23 of the 32-digit hex string, that is, digest bytes 4 to 11.
        String middle = md5(str).subSequence(8, 24).toString();
        return middle;
    }
}
