/*
 * A TextView that fills $title$ placeholders in a message with attribute values and colours each
 * inserted value. setRichText stores the message and attributes, clears mSpanInfos and sets the
 * text that stringToRichString builds from getSpanInfos' result. getSpanInfos records one colour
 * range per replacement and shifts earlier ranges as the text changes length. stringToRichString
 * then applies those ranges as foreground colour spans. A value can be recoloured when the
 * five-argument setRichText asks for it and the attribute's colour equals beforeColor.
 */
package com.milavan.sdk.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.milavan.sdk.common.model.SmsTemplateAttribute;
import com.milavan.sdk.common.module.SpanInfo;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class RichTextView extends TextView {
    /**
     * Colour ranges over the substituted text, written by getSpanInfos and read by
     * stringToRichString; only setRichText clears it, so calling getSpanInfos directly adds to it.
     */
    private ArrayList<SpanInfo> mSpanInfos = new ArrayList<SpanInfo>();
    private String mContent;
    int index;
    private SmsTemplateAttribute[] mSmsTemplateAttributes;
    /**
     * Only the five-argument setRichText sets these three, so the two-argument form keeps whatever
     * values an earlier call left.
     */
    private int mBeforColor;
    private int mAfterColor;
    private boolean mNeedChangeColor;

    public RichTextView(Context context) {
        super(context);
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /*对富文本中需要设置属性的文字位置进行标示*/
    public String getSpanInfos() {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Needs mContent and mSmsTemplateAttributes to be non-null. Each pass swaps the first
        // remaining occurrence and gives it a span.
        String content = mContent;

        // Attributes are handled in array order, and all occurrences of one title are replaced
        // before the next title is searched.
        for (int i = 0; i < mSmsTemplateAttributes.length; i++) {

            while (content.contains("$" + mSmsTemplateAttributes[i].getTitle() + "$")) {

                int index = content.indexOf("$" + mSmsTemplateAttributes[i].getTitle() + "$", 0);

                String value = mSmsTemplateAttributes[i].getValue();
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                // Example: "Hi $name$!" with title "name" and value "Bob" gives index 3 and cuts
                // at 3+4+2=9, so the result is "Hi Bob!" with a range 3 to 6.
                content = content.substring(0, index) + value + content.substring(index + mSmsTemplateAttributes[i].getTitle().length() + 2);

                // Recolouring needs the flag set and an exact match of the attribute's colour with
                // beforeColor.
                if (mNeedChangeColor && mSmsTemplateAttributes[i].getColor() == mBeforColor) {
                    mSpanInfos.add(new SpanInfo(index, index + value.length(), mAfterColor));
                } else {
                    mSpanInfos.add(new SpanInfo(index, index + value.length(), mSmsTemplateAttributes[i].getColor()));
                }

                // Ranges starting after index move by value length minus title length minus 2.
                // Example: "$b$ $a$" with a="xy" first gives range 4 to 6; replacing $b$ with "z"
                // then shifts it by -2 to 2 to 4 in "z xy". The newly added range starts at index,
                // so it does not move.
                for (SpanInfo spanInfo : mSpanInfos) {
                    if (spanInfo.getStartIndex() > index) {
                        spanInfo.setStartIndex(spanInfo.getStartIndex() + value.length() - mSmsTemplateAttributes[i].getTitle().length() - 2);
                        spanInfo.setEndIndex(spanInfo.getEndIndex() + value.length() - mSmsTemplateAttributes[i].getTitle().length() - 2);
                    }
                }
            }
        }
        return content;
    }

    public void setRichText(String mes, SmsTemplateAttribute[] smsTemplateAttributes) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mContent = mes;
        mSmsTemplateAttributes = smsTemplateAttributes;
        mSpanInfos.clear();
        // getSpanInfos runs first and fills mSpanInfos, which stringToRichString then reads.
        setText(stringToRichString(getSpanInfos()));
    }

    public void setRichText(String mes, SmsTemplateAttribute[] smsTemplateAttributes, int beforeColor, int afterColor, boolean isNeedChangeColor) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mContent = mes;
        mSmsTemplateAttributes = smsTemplateAttributes;
        mSpanInfos.clear();
        mBeforColor = beforeColor;
        mAfterColor = afterColor;
        mNeedChangeColor = isNeedChangeColor;
        setText(stringToRichString(getSpanInfos()));
    }

    public SpannableString stringToRichString(String rt) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        SpannableString s;
        // An empty result gets no spans even if ranges were recorded.
        if (TextUtils.isEmpty(rt)) {
            s = new SpannableString("");
        } else {
            s = new SpannableString(rt);
            for (int i = 0; i < mSpanInfos.size(); i++) {
                // With INCLUSIVE_EXCLUSIVE, text inserted at a range's start takes its colour and
                // text at its end does not; an empty value yields a zero-length range.
                s.setSpan(new ForegroundColorSpan(mSpanInfos.get(i).getColor()),
                        mSpanInfos.get(i).getStartIndex(), mSpanInfos.get(i).getEndIndex(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
