/*
 * An input filter for values of at most two integer digits and two decimals, no greater than 50.
 * It checks the text as it would read after the insertion and returns "" to reject it.
 */
package com.brivitro.ztohand.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class NumberRangeFilter implements InputFilter {
     public static String pattern = "^(\\d{0,2})?\\.?(\\d{1,2})?$";

    public NumberRangeFilter() {

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // pattern is public, static and not final, so it may be replaced or set to null; null
        // disables the check.
        if (pattern!=null) {
                if (dstart == 0 && dend == 0 && TextUtils.isEmpty(source)) {
                    return null; //作用时保留原来的文本
                } else if (dstart == dend) {
                    // The inserted text is checked at its insertion point dstart.
                    StringBuilder sourceText = new StringBuilder(dest);
                    if (sourceText.insert(dstart, source).toString().matches(pattern)) {
                        String s2 = sourceText.toString();
                        // Whole numbers equal to zero, such as "00", make the filter insert "0" in
                        // place of the typed text.
                        if (!s2.contains(".") && Integer.parseInt(s2) == 0) {
                            return "0";
                        }

                        try {

                            // A lone "." matches the pattern but throws here, so it is rejected
                            // through the catch.
                            float v = Float.parseFloat(s2);

                            // For example, "5" plus "1" gives "51", which matches the pattern but
                            // is above 50, so the input is dropped.
                            if (v > 50) {

                                return "";
                            }
                        } catch (NumberFormatException e) {
                            return "";
                        }
                    }
                    else return "";
                }
            }
        // Replacements of a selection, and all input when pattern is null, pass through unchanged.
        return source;
    }
}
