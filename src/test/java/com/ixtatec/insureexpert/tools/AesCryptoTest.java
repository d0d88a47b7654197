package com.ixtatec.insureexpert.tools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app encrypts the sign-in and payment forms with AesCrypto, and the server reads them as
 * standard AES/CBC in Base64; replies marked is_encrypt come back the same way.
 */
public class AesCryptoTest {

    private final AesCrypto aes = AesCrypto.getInstance();

    @Test
    public void encryptsAsStandardAesCbcBase64AndDecryptsBack() throws Exception {
        // the value an independent AES-128-CBC tool gives for the app's key and IV
        String sealed = "q5rZ6RVpiYWl34HVbhONEIvQk6Q6PCW5GVYE8ByKFxw=";
        assertEquals(sealed, aes.encrypt("{\"mobile\":\"13800000001\"}"));
        assertEquals("{\"mobile\":\"13800000001\"}", aes.decrypt(sealed));
    }

    @Test
    public void longTextRoundTripsAcrossLineBreaks() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("保险专家").append(i);
        }
        String sealed = aes.encrypt(text.toString());
        assertTrue(sealed.contains("\n"));
        assertEquals(text.toString(), aes.decrypt(sealed));
    }

    @Test
    public void badInputDecryptsToEmptyText() throws Exception {
        assertEquals("", aes.decrypt("not*base64"));
        assertEquals("", aes.decrypt("TWFu"));
    }
}
