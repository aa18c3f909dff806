package com.milavan.sdk.sendrecord;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a sent template, which marks its filled-in parts with HTML (e.g. the colour of the
 * pickup code).
 */
public class SendRecordRichTextView extends TextView {

    public SendRecordRichTextView(Context context) {
        super(context);
    }

    public SendRecordRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String text) {
        setText(Html.fromHtml(text));
    }
}
