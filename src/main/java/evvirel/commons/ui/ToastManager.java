package evvirel.commons.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts and hands them back, so a caller can cancel the previous one.
 */
public final class ToastManager {

    private ToastManager() {
    }

    public static Toast showShort(Context context, int resId) {
        return showShort(context, context.getText(resId));
    }

    public static Toast showShort(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
