package com.brivitro.toolbox.text;

import com.brivitro.base.utils.StringUtil;

/**
 * 带格式（HTML 标记）的提示文字转成可显示的文本
 */
public class TextHelper {
    protected TextHelper() {
    }

    public static CharSequence format(String text) {
        return text == null ? "" : StringUtil.fromHtml(text);
    }
}
