package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

/**
 * Stands for recyclerview-flexibledivider's HorizontalDividerItemDecoration under the obfuscated
 * names some callers use: b_2 is the decoration, b_2.a_2 its Builder.
 */
public class b_2 extends HorizontalDividerItemDecoration {

    b_2(int color, int size) {
        super(color, size);
    }

    public static class a_2 extends HorizontalDividerItemDecoration.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
