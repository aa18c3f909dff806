package com.milavan.wireless.adapter.share;

/**
 * Where a share goes.
 */
public enum ShareType {
    Share2Weixin,
    Share2WeixinTimeline,
    Share2SinaWeibo,
    Share2QQ,
    Share2Qzone,
    Share2DingTalk,
    Share2Copy,
    Share2SMS
}
