/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the key and IV
 * fields of one lazily created instance. encrypt turns UTF-8 text into cipher bytes and passes
 * them through ByteArrayEncoder, and decrypt reverses this with ByteArrayDecoder, so both sides
 * need the same codec, key and IV. Both methods print and swallow any failure and return an empty
 * string instead.
 */
package com.ixtatec.insureexpert.tools;

import com.ixtatec.insureexpert.tools.codec.ByteArrayDecoder;
import com.ixtatec.insureexpert.tools.codec.ByteArrayEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法的工具类
 */

public class AesCrypto {

    private static AesCrypto instance = null;
    //密钥
    private String key = "AES_KEY_16_BYTES";
    //偏移矩阵
    private String iv = "AES_IV__16_BYTES";

    private AesCrypto() {

    }

    public static AesCrypto getInstance() {
        if (instance == null) {
            instance = new AesCrypto();
        }
        return instance;
    }

    public String encrypt(String cleartext) {
        String encryptStr = "";
        try {
            //加密算法
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            //支持 AES-128(16字节) / AES-192(24字节) / AES-256(32字节)
            byte[] raw = key.getBytes();
            // A key that is not 16, 24 or 32 bytes, or an IV that is not 16 bytes, makes init
            // throw, which the catch turns into an empty result.
            SecretKeySpec sKeySpec = new SecretKeySpec(raw, "AES");//AES算法也支持128、192和256比特密钥

            //配置加密使用的偏移矩阵
            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, iv2);

            byte[] encrypted = cipher.doFinal(cleartext.getBytes("utf-8"));
            // Cipher output is arbitrary binary, so the encoder turns it into a string before it
            // is returned.
            encryptStr = new ByteArrayEncoder().encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }


    /**
     * Declares throws Exception, yet every failure inside is caught, including a bad padding error
     * from corrupted input, so callers get an empty string instead.
     */
    public String decrypt(String encrypted) throws Exception {
        String decryptStr = "";
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv2);

            byte[] decrypted = cipher.doFinal(new ByteArrayDecoder().decode(encrypted));

            // Decoding as UTF-8 mirrors the encoding step in encrypt.
            decryptStr = new String(decrypted, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptStr;
    }

}
