package com.milavan.sdk.sendrecord;

public class SendRecordRichTextView {
}
