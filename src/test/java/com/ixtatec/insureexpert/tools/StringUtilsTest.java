/*
 * Checks the StringUtils tests that forms run on phone numbers, ID card numbers and digit strings.
 */
package com.ixtatec.insureexpert.tools;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks the forms run before they send: phone numbers, ID cards, counts.
 */
public class StringUtilsTest {

    @Test
    public void mobileIsElevenDigitsFrom13To19() {
        assertTrue(StringUtils.isMobile("13800000001"));
        // A second digit of 2 fails, as do ten digits and null.
        assertFalse(StringUtils.isMobile("12800000001"));
        assertFalse(StringUtils.isMobile("1380000000"));
        assertFalse(StringUtils.isMobile(null));
    }

    @Test
    public void idCardNeedsItsCheckCode() {
        assertTrue(StringUtils.isValidIdCard("440300199001011238"));
        // Only the final check character may be a lowercase x. The first and third numbers differ
        // only in that last character, and seventeen characters fail.
        assertTrue(StringUtils.isValidIdCard("11010519491231002x"));
        assertFalse(StringUtils.isValidIdCard("440300199001011237"));
        assertFalse(StringUtils.isValidIdCard("44030019900101123"));
    }

    @Test
    public void numericIsDigitsOnly() {
        assertTrue(StringUtils.isNumeric("05"));
        // A sign, a decimal point or empty text makes the check fail.
        assertFalse(StringUtils.isNumeric("-5"));
        assertFalse(StringUtils.isNumeric("1.5"));
        assertFalse(StringUtils.isNumeric(""));
    }
}
