/*
 * Bridges native alert dialogs to JavaScript under the name "ZRNAlert". show stores the JS
 * callback and picks a plain title/message dialog or one with text fields built from "inputs",
 * depending on the "type" field. Button labels come from "titles". With two entries, the first
 * becomes the negative button at index 0 and the second the positive button at index 1. With one
 * entry, it becomes the positive button at index 0. Every button click goes through onCallback,
 * which reports the button index, its title and the trimmed field values to the stored callback.
 */
package com.brivitro.framework.zrn.modules;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.brivitro.framework.tools.DisplayUtil;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.ui.dialog.CommonDialog;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.R;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

public class RNAlert extends LegoRNJavaModule {
    /**
     * Holds the callback from the most recent show call. A later show replaces it, and onCallback
     * always reads this field at click time.
     */
    @Nullable
    Callback mCallback;

    public RNAlert(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ZRNAlert";
    }

    @ReactMethod
    public void show(ReadableMap params, Callback callback) {
        LRNLog.d("RNAlert, show params=" + ReadableMapUtil.toJson(params));
        // When there is no current activity or the params are null, no dialog is built and the
        // callback is never stored.
        if (getCurrentActivity() == null || params == null) {
            return;
        }

        mCallback = callback;
        String type = ReadableMapUtil.getString(params, "type");
        // Only the exact string "text" selects the input dialog; a null or any other type falls
        // through to the plain dialog.
        if (TextUtils.equals(type, "text")) {
            showWithInput(getCurrentActivity(), params);
        } else {
            show(getCurrentActivity(), params);
        }
    }


    /**
     * The plain variant has no fields, so every click passes null as the inputs array.
     */
    protected void show(@NonNull Context context, @NonNull ReadableMap params) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context)
                .setTitle(ReadableMapUtil.getString(params, "title"))
                .setMessage(ReadableMapUtil.getString(params, "message"));
        ReadableArray array = params.getArray("titles");
        // When "titles" is missing or has a size other than 1 or 2, an error is logged and the
        // dialog is still shown, but without buttons from this method.
        if (array != null) {
            if (array.size() == 2) {
                String title = array.getString(0);
                builder.setNegativeButton(title, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        onCallback(0, title, null);
                    }
                });

                String secondTitle = array.getString(1);
                builder.setPositiveButton(secondTitle, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        onCallback(1, secondTitle, null);
                    }
                });
            } else if (array.size() == 1) {
                String title = array.getString(0);
                builder.setPositiveButton(title, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        onCallback(0, title, null);
                    }
                });
            } else {
                LRNLog.e("RNAlert, show titles size != 1 or != 2");
            }
        } else {
            LRNLog.e("RNAlert, show not titles array");
        }
        // Back presses and outside touches are disabled, so the dialog ends only through a button,
        // and only a button click triggers the callback.
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }


    protected void showWithInput(@NonNull Context context, @NonNull ReadableMap params) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context)
                .setTitle(ReadableMapUtil.getString(params, "title"))
                .setMessage(ReadableMapUtil.getString(params, "message"));
        // createMessageView never returns null, so inputsView stays null only when "inputs" is
        // absent. In that case the default content is kept and getInputs returns an empty array.
        ReadableArray inputs = params.getArray("inputs");
        LinearLayout inputsView = null;
        if (inputs != null) {
            inputsView = createMessageView(context, inputs);
        }
        if (inputsView != null) {
            builder.setContentView(inputsView);
        }
        // This final copy lets the anonymous listeners read the fields when a button is clicked,
        // not when the dialog is built.
        final LinearLayout contentView = inputsView;
        ReadableArray array = params.getArray("titles");
        if (array != null) {
            if (array.size() == 2) {
                String title = array.getString(0);
                builder.setNegativeButton(title, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        onCallback(0, title, getInputs(contentView));
                    }
                });

                String secondTitle = array.getString(1);
                builder.setPositiveButton(secondTitle, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        onCallback(1, secondTitle, getInputs(contentView));
                    }
                });
            } else if (array.size() == 1) {
                String title = array.getString(0);
                builder.setPositiveButton(title, new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        onCallback(0, title, getInputs(contentView));
                    }
                });
            } else {
                LRNLog.e("RNAlert, show titles size != 1 or != 2");
            }
        } else {
            LRNLog.e("RNAlert, show not titles array");
        }
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }


    @NonNull
    protected LinearLayout createMessageView(@NonNull Context context, @NonNull ReadableArray input) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        EditText content;
        for (int i = 0; i < input.size(); i++) {
            ReadableMap checkInput = input.getMap(i);
            if (checkInput != null) {
                content = new EditText(context);
                // A width of -1 is MATCH_PARENT.
                content.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtil.dp2px(40.0F)));
                content.setHint(ReadableMapUtil.getString(checkInput, "placeholder"));
                content.setTextColor(ResourceHelper.getColor(R.color.dialog_content));
                content.setTextSize(16);
                content.setBackground(null);
                // "secure" defaults to false; when true, the typed text is masked as a password.
                if (ReadableMapUtil.getBoolean(checkInput, "secure", false)) {
                    content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    // Fields that are not secure use the visible-password variation, so the typed
                    // text is shown.
                    content.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                view.addView(content);
            }
        }

        return view;
    }

    @NonNull
    protected ReadableArray getInputs(@Nullable LinearLayout contentView) {
        WritableArray array = Arguments.createArray();
        if (contentView != null) {
            View view;
            for (int i = 0; i < contentView.getChildCount(); i++) {
                view = contentView.getChildAt(i);
                if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
                    // An exception while reading one field is printed and that field is left out,
                    // so the array can have fewer entries than there are fields.
                    try {
                        array.pushString(((EditText) view).getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return array;
    }

    /**
     * Sends a map with the keys buttonIndex, title and inputs; inputs is null for the plain
     * dialog. When no callback has been stored, nothing is sent.
     */
    protected void onCallback(int buttonIndex, String title, ReadableArray inputs) {
        WritableMap results = Arguments.createMap();
        results.putInt("buttonIndex", buttonIndex);
        results.putString("title", title);
        results.putArray("inputs", inputs);
        if (mCallback != null) {
            mCallback.invoke(results);
        }
    }
}
