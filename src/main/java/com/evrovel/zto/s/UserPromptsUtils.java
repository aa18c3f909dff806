/*
 * Static helpers for user prompts. Each dialog and toast method wraps its arguments in one of the
 * UserPromptsUtils$1 to $7 runnables and posts it to a Handler on the main looper, so it returns
 * at once and the UI work runs later on the main thread. The waiting box works differently:
 * showWaitingBox creates and shows a KProgressHUD on the calling thread and remembers only the
 * latest one, which hideWaitingBox or dimissWaitingBox then dismiss and forget.
 */
package com.evrovel.zto.s;

import android.content.Context;
import android.content.DialogInterface;

import com.kaopiz.kprogresshud.KProgressHUD;
import android.os.Handler;
import android.os.Looper;

public class UserPromptsUtils {

    /**
     * Bound to the main looper when the class loads, so every posted prompt runs on the main
     * thread, whatever thread called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The waiting box last shown by showWaitingBox, closed by hideWaitingBox.
     */
    private static KProgressHUD waitingBox;

    public static KProgressHUD createWaitingBox(Context context) {
        // Only builds a spinner that the user cannot cancel; showing it is left to the caller.
        return KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);
    }

    public static void hideWaitingBox() {
        // The null check makes repeated hide calls harmless: after the first call the field is
        // null, and later calls do nothing.
        if (waitingBox != null) {
            waitingBox.dismiss();
            waitingBox = null;
        }
    }

    public static void dimissWaitingBox() {
        hideWaitingBox();
    }

    public static void showDialog(Context context, String message) {
        MAIN.post(new UserPromptsUtils$3(context, message));
    }

    public static void showDialog(Context context, String message, String btnText, DialogInterface.OnClickListener onClickListener) {
        MAIN.post(new UserPromptsUtils$6(context, message, btnText, onClickListener));
    }

    /**
     * The title parameter comes last here, which distinguishes this overload from the one with a
     * button label.
     */
    public static void showDialog(Context context, String message, DialogInterface.OnClickListener onClickListener, String title) {
        MAIN.post(new UserPromptsUtils$4(context, title, message, onClickListener));
    }

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        MAIN.post(new UserPromptsUtils$5(context, message, onClickListener));
    }

    /**
     * The second listener both handles Cancel and, when it is non-null, switches the positive
     * label to 重新认证 (Re-authenticate).
     */
    public static void showDialog(Context context, String message, DialogInterface.OnClickListener firstClickListener, DialogInterface.OnClickListener secondClickListener) {
        MAIN.post(new UserPromptsUtils$7(context, message, firstClickListener, secondClickListener));
    }

    public static void showShortToast(Context context, String message) {
        MAIN.post(new UserPromptsUtils$1(context, message));
    }

    public static void showLongToast(Context context, String message) {
        MAIN.post(new UserPromptsUtils$2(context, message));
    }

    public static KProgressHUD showWaitingBox(Context context) {
        // A second call overwrites the stored box without dismissing the earlier one, and
        // hideWaitingBox then closes only the newest box.
        waitingBox = createWaitingBox(context);
        waitingBox.show();
        return waitingBox;
    }
}
