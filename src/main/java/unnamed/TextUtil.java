/*
 * Static string helpers: random alphanumeric strings, MD5 and SHA-1 hex digests of UTF-8 text or
 * of raw bytes, joining with a separator, and an ASCII check.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class TextUtil {
    /**
     * Picks each of sdamount characters uniformly from 62 letters and digits, using a new
     * java.util.Random; a zero or negative sdamount gives an empty string.
     */
    public static String randomString(int sdamount) {
        String KeyString = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        int len = KeyString.length();
        Random rd = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sdamount; i++)
            sb.append(KeyString.charAt(rd.nextInt(len)));
        return sb.toString();
    }
    /**
     * Null gives an empty string; otherwise the result is 32 uppercase hex digits, zero-padded by
     * the format width, or the input itself if MD5 is unavailable.
     */
    public static String md5Hex(String src) {
        if (src != null) {
            try {
                MessageDigest is = MessageDigest.getInstance("MD5");
                is.update(toUtf8Bytes(src));
                return String.format("%1$032X",new BigInteger(1,is.digest()));
            } catch (NoSuchAlgorithmException e) {
                return src;
            }
        }
        return "";
    }
    public static String join(Collection<?> objCol, String separator) {
        if (objCol == null) return null;
        return join(objCol.iterator(), separator);
    }
    /**
     * A null iterator gives null and no elements give an empty string; null elements add nothing
     * but keep their separators, so [a, null, b] joined with "," gives a,,b, and a null separator
     * joins with nothing.
     */
    public static String join(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        } else if (!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            // A single element is returned through its own toString, or "" when null, without using the buffer.
            if (!iterator.hasNext()) {
                return first == null ? "" : first.toString();
            } else {
                StringBuffer buffer = new StringBuffer(256);
                if (first != null) {
                    buffer.append(first);
                }
                while(iterator.hasNext()) {
                    if (separator != null) {
                        buffer.append(separator);
                    }
                    Object next = iterator.next();
                    if (next != null) {
                        buffer.append(next);
                    }
                }
                return buffer.toString();
            }
        }
    }
    /**
     * Unlike the String overload, the result is lowercase, and any failure yields an empty string.
     */
    public static String md5Hex(byte[] data) {
        String md5 = "";
        try {
            MessageDigest is = MessageDigest.getInstance("MD5");
            is.update(data);
            md5 = String.format("%1$032X", new BigInteger(1, is.digest()));
        } catch (Exception e) {
        }
        return md5.toLowerCase();
    }
    /**
     * Null gives null, and the input comes back unchanged if SHA-1 is unavailable.
     */
    public static String sha1Hex(String str) {
        if (str != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(toUtf8Bytes(str));
                // A SHA-1 digest has 40 hex digits, so width 40 keeps its leading zeros.
                return String.format("%1$040X", new BigInteger(1,digest.digest()));
            } catch (NoSuchAlgorithmException e) {
                return str;
            }
        }
        return null;
    }


    /**
     * Falls back to the platform default charset if UTF-8 is rejected.
     */
    public static byte[] toUtf8Bytes(String str) {
        byte[] bs;
        try {
            bs = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bs = str.getBytes();
        }
        return bs;
    }

    /**
     * Null counts as ASCII, and any char above 127 makes the check fail.
     */
    public static boolean isAscii(String str) {
        if (str == null) return true;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c < 0) || (c > 127)){
                return false;
            }
        }
        return true;
    }
}
