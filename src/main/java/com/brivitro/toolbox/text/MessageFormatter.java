package com.brivitro.toolbox.text;

/**
 * 带格式的提示文字，同 {@link TextHelper}
 */
public class MessageFormatter extends TextHelper {
    protected MessageFormatter() {
    }
}
