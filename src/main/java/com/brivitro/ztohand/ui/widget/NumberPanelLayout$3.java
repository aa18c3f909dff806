/*
 * An input filter that accepts an insertion only when the resulting text matches the pattern from
 * access$3800. A lone "." becomes "0.", and text ending in "." is accepted without the check.
 */
package com.brivitro.ztohand.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

class NumberPanelLayout$3 implements InputFilter {

    final NumberPanelLayout layout;

    NumberPanelLayout$3(NumberPanelLayout layout) {


        this.layout = layout;

    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Empty input at the start of an empty range returns null, so the text is kept as typed.
        if (dstart == 0 && dend == 0 && TextUtils.isEmpty(source)) {
            source = null;
        } else if (dstart == dend) {
            try {
                StringBuilder stringbuilder = new StringBuilder(dest);
                if (stringbuilder.length() > dstart)
                    stringbuilder.insert(dstart, source);
                else
                    stringbuilder.append(source);
                String s = stringbuilder.toString();
                // For example, typing "." into "12" gives "12.", which ends with "." and is
                // accepted even if the pattern needs digits after the point.
                if (!TextUtils.isEmpty(s) && ".".equals(s))
                    source = "0.";
                else if ((TextUtils.isEmpty(s) || !s.endsWith(".")) && !s.matches(NumberPanelLayout.access$3800(layout)))
                    source = "";
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return source;
    }
}
