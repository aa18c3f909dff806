package com.milavan.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The login pages' dialog: the SDK's dialog, its button texts also given as string resources.
 */
public class CustomDialog extends com.milavan.sdk.common.widget.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder extends com.milavan.sdk.common.widget.CustomDialog.Builder {
        private final Context context;

        public Builder(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected com.milavan.sdk.common.widget.CustomDialog newDialog(Context context) {
            return new CustomDialog(context);
        }

        @Override
        public Builder setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            super.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(context.getString(textRes), listener);
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(context.getString(textRes), listener);
            return this;
        }

        @Override
        public CustomDialog create() {
            return (CustomDialog) super.create();
        }
    }
}
