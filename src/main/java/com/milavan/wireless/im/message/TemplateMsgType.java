package com.milavan.wireless.im.message;

/**
 * Card layouts of template messages.
 */
public enum TemplateMsgType {
    TITLE_DESC,
    TITLE_IMAGE_DESC
}
