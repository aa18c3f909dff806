/*
 * Runnable that carries a result code and message for the activity reached through outer. run
 * picks between a toast and a dialog based on the code.
 */
package com.brivitro.ztohand.realname.idcard;

import android.widget.Toast;

class CollectionIDCardInfoActivity$1$2
        implements Runnable {

    final CollectionIDCardInfoActivity$1 outer;
    final String code;
    final String message;

    CollectionIDCardInfoActivity$1$2(CollectionIDCardInfoActivity$1 outer, String code, String message) {
        this.outer = outer;
        this.code = code;
        this.message = message;
    }

    public void run() {
        // The four codes checked here are the same as ERROR_CODE_1 to ERROR_CODE_4 in the
        // activity. They open a dialog whose confirm button is handled by
        // CollectionIDCardInfoActivity$1$2$1. Any other code shows a short toast with a fixed
        // prefix, the code and the message.
        if (!"S31".equals(code) && !"S02".equals(code) && !"S21".equals(code) && !"S77".equals(code)) {
            Toast.makeText(outer.activity, (new StringBuilder()).append("\u8BA4\u8BC1\u5931\u8D25").append(code).append(" ,").append(message).toString(), 0).show();
            return;
        } else {
            outer.activity.showAlertDialog(true, null, "\u4F59\u989D\u4E0D\u8DB3\uFF0C\u8BF7\u5145\u503C\u3002", "\u53D6\u6D88", null, "\u53BB\u5145\u503C", new CollectionIDCardInfoActivity$1$2$1(this));
            return;
        }
    }
}
