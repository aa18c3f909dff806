package com.milavan.wireless.im.phrase;

import java.io.Serializable;

/**
 * A phrase the courier keeps for quick replies.
 */
public class FavoritePhrase implements Serializable {
    public long usualId;
    public String source;
    public String content;
    public long gmtCreate;
    public long gmtModified;
    public long userId;
}
