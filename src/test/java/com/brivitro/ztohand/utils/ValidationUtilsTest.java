package com.brivitro.ztohand.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.app.BaseApp;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.common.GatewayConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The input rules the screens check phones, ID cards, sort codes and amounts with: the built-in
 * rules, and rules the server stored replacing them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ValidationUtilsTest {

    @Before
    public void nobodyLoggedIn() {
        GatewayConnection.connect();
        ShareManager.getInstance().putString("MOBILE_RULE", "");
        ShareManager.getInstance().putString("IDCARD_RULE", "");
    }

    @After
    public void forget() {
        GatewayConnection.disconnect();
    }

    @Test
    public void mobileAndContactPhones() {
        assertTrue(ValidationUtils.hasNonDigit(" 13812345678 "));
        assertFalse("second digit 2 is no mobile", ValidationUtils.hasNonDigit("12812345678"));
        assertFalse(ValidationUtils.hasNonDigit("1381234567"));
        // contact numbers: mobiles, fixed lines with area code and extension, 400/800 numbers
        assertTrue(ValidationUtils.isDecimal("0571-87654321-12"));
        assertTrue(ValidationUtils.isDecimal("4008123456"));
        assertFalse(ValidationUtils.isDecimal("571-87654321"));
        // a server rule replaces the built-in mobile rule
        ShareManager.getInstance().putString("MOBILE_RULE", "^1[0-9]{10}$");
        assertTrue(ValidationUtils.hasNonDigit("12812345678"));
    }

    @Test
    public void maskedOrInvalidPhonesAreDroppedAndShownNumbersMasked() {
        assertEquals("13812345678", ValidationUtils.normalizeText("138-1234-5678"));
        assertEquals("", ValidationUtils.normalizeText("1**********"));
        assertEquals("", ValidationUtils.normalizeText("1******5678"));
        assertEquals("", ValidationUtils.normalizeText("not a phone"));
        assertEquals("138****5678", ValidationUtils.extractDigits("13812345678"));
        assertEquals("张**", ValidationUtils.sanitizeInput("张三丰"));
        assertTrue(ValidationUtils.isLongNumber("85212345678"));
    }

    @Test
    public void idCardsByLengthOrServerRule() {
        assertTrue(ValidationUtils.isValidName("11010519491231002X"));
        assertTrue(ValidationUtils.isValidName("110105491231002"));
        assertFalse("month 13", ValidationUtils.isValidName("110105194913310021"));
        assertFalse(ValidationUtils.isValidName("11010519491231002"));
        ShareManager.getInstance().putString("IDCARD_RULE", "^[0-9]{6}$");
        assertTrue(ValidationUtils.isValidName("123456"));
    }

    @Test
    public void amountsCodesAndSupportedCharacters() {
        assertTrue(ValidationUtils.matchesRegex("123.45", ValidationUtils.shortDecimalPattern));
        assertFalse(ValidationUtils.matchesRegex("1234", ValidationUtils.shortDecimalPattern));
        assertTrue(ValidationUtils.matchesRegex("12345.6", ValidationUtils.decimalPattern));
        assertFalse("empty input never matches", ValidationUtils.matchesRegex("", ValidationUtils.digitsPattern));
        assertTrue(ValidationUtils.isValidCode("A12"));
        assertFalse(ValidationUtils.isValidCode("a12"));
        assertTrue(ValidationUtils.isShortDecimal("杭州市西湖区文三路100号（东门）"));
        assertFalse(ValidationUtils.isShortDecimal("emoji \uD83D\uDE00"));
    }
}
