package com.brivitro.voip.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通话中的号码键盘（分机号等）：按下的键交给监听作为 DTMF 发出
 */
public class ExtensionKeyBoard extends BaseKeyBoard {

    public ExtensionKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[][] keys() {
        return new String[][]{
                {"1", "2", "3"},
                {"4", "5", "6"},
                {"7", "8", "9"},
                {"*", "0", "#"}
        };
    }

    @Override
    protected void onKey(String value) {
        if (listener != null) {
            listener.appendDigits(value);
        }
    }
}
