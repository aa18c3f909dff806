package com.brivitro.voip.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brivitro.xunfei.voice.VoiceInputUntil;

/**
 * 拨号盘：数字键输入到绑定的号码框（符合规则才接受），删除键删最后一位，语音键用语音说号码，
 * 拨打键（[call]）与一键呼（[intelligenCall]）交给监听处理
 */
public class NumberVoiceKeyBoard extends BaseKeyBoard {

    private EditText input;
    private String regex = ".*";

    public NumberVoiceKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[][] keys() {
        return new String[][]{
                {"1", "2", "3"},
                {"4", "5", "6"},
                {"7", "8", "9"},
                {"*", "0", "#"},
                {"[voice]", "[call]", "[delete]"},
                {"[intelligenCall]"}
        };
    }

    @Override
    protected String label(String value) {
        switch (value) {
            case "[voice]":
                return "语音";
            case "[call]":
                return "拨打";
            case "[delete]":
                return "删除";
            case "[intelligenCall]":
                return "一键呼";
            default:
                return value;
        }
    }

    /**
     * 号码框及其内容规则（整段号码要匹配）
     */
    public void bindInput(EditText input, String regex) {
        this.input = input;
        this.regex = regex;
    }

    @Override
    protected void onKey(String value) {
        if (listener != null && listener.onKeyPressed(value)) {
            return;
        }
        if (input == null) {
            return;
        }
        Editable text = input.getText();
        if ("[delete]".equals(value)) {
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        } else if ("[voice]".equals(value)) {
            Activity activity = activityOf(getContext());
            if (activity != null) {
                VoiceInputUntil.showVoiceInputDialog(activity, mobile -> {
                    input.setText(mobile);
                    input.setSelection(mobile.length());
                }, false);
            }
        } else if (!value.startsWith("[") && (text.toString() + value).matches(regex)) {
            text.append(value);
            input.setSelection(text.length());
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
