package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

import android.content.Context;

/**
 * The confirm before signing the scanned list: confirm (or confirm and do not ask again) runs the
 * listener; cancel does nothing.
 */
public class SignConfirmDialog extends ConfirmDialog {

    public SignConfirmDialog(Context context) {
        super(context);
    }

    public SignConfirmDialog setOnConfirmListener(Runnable onConfirm) {
        setListener(result -> {
            if (result != 2) {
                onConfirm.run();
            }
        });
        return this;
    }
}
