package com.milavan.sdk.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavan.sdk.user.R;

/**
 * The SDK's dialog: an optional icon and title, a message and up to two buttons, laid out by
 * cn_custom_dialog or a layout with the same ids.
 */
public class CustomDialog extends Dialog {

    /** A button's action, told the dialog and the button (BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    public interface OnClickListener extends DialogInterface.OnClickListener {
    }

    public CustomDialog(Context context) {
        super(context, R.style.CNCustomdialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private int titleIcon;
        private boolean noTitlebar;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public Builder setTitleIcon(int titleIcon) {
            this.titleIcon = titleIcon;
            return this;
        }

        public Builder setNoTitlebar(boolean noTitlebar) {
            this.noTitlebar = noTitlebar;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textRes), listener);
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textRes), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CustomDialog create() {
            return create(R.layout.cn_custom_dialog);
        }

        /** The dialog laid out by layoutId (with the ids of cn_custom_dialog). */
        /** The dialog object create() fills in. */
        protected CustomDialog newDialog(Context context) {
            return new CustomDialog(context);
        }

        public CustomDialog create(int layoutId) {
            final CustomDialog dialog = newDialog(context);
            dialog.setContentView(layoutId);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            ImageView iconView = (ImageView) dialog.findViewById(R.id.titleIcon);
            TextView messageView = (TextView) dialog.findViewById(R.id.message);
            if (titleView != null) {
                titleView.setText(title);
                titleView.setVisibility(noTitlebar || title == null ? View.GONE : View.VISIBLE);
            }
            if (iconView != null) {
                if (titleIcon != 0 && !noTitlebar) {
                    iconView.setImageResource(titleIcon);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }
            }
            if (messageView != null) {
                messageView.setText(message);
                messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
            }
            bind(dialog, R.id.positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, R.id.negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void bind(final CustomDialog dialog, int id, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            if (button == null) {
                return;
            }
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
