/*
 * Reads and writes whole files as bytes or as UTF-8 text. The string methods wrap the byte
 * methods, and every failure is printed to standard output instead of being thrown.
 */
package com.ixtatec.insureexpert.helper;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
    /**
     * Returns true only when both the write and the close succeed. The inner finally closes the
     * stream even if the write throws.
     */
    public boolean writeBytes(String file, byte[] data) {
        boolean success = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data);
            }
            finally {
                fos.close();
            }
            success = true;
        }
        catch(Exception ex) {
            System.out.println(ex.getMessage());
        }
        return success;
    }

    public byte[] readBytes(String file) {
        byte[] result = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                // The buffer is sized from available() before the single read into it.
                result = new byte[fis.available()];
                fis.read(result);
            }
            finally {
                fis.close();
            }
        }
        catch(Exception ex) {
            System.out.println(ex.getMessage());
            // Any failure, such as a missing file, makes the method return null.
            result = null;
        }
        return result;
    }

    public void writeString(String file, String content) {
        try {
            // Failures here are printed and dropped, so the caller gets no sign that the write
            // failed.
            writeBytes(file, content.getBytes("UTF-8"));
        }
        catch(Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    public String readString(String file) {
        byte[] data = readBytes(file);
        String result = null;
        try {
            // If readBytes returned null, this constructor throws; the catch prints the error and
            // the method returns null.
            result = new String(data, "UTF-8");
        }
        catch(Exception ex) {
            System.out.println(ex.getMessage());
        }
        return result;
    }
}
