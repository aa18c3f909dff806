package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

/**
 * The scanned list handed from the unripped-sign scan page to the list sign page (as JSON: it can
 * be larger than an Intent may carry).
 */
public class SignDataHolder {
    public static String signData;
}
