/*
 * Holds a static table indexed by ShareType ordinal that gives each share target a case number
 * from 1 to 8, filled once when the class loads. Code that branches on ShareType reads the slot at
 * a constant's ordinal to pick its case. Any constant not assigned below keeps the default 0.
 */
package com.milavan.wireless.adapter.impl.share;

import com.milavan.wireless.adapter.share.ShareType;

// Maps each ShareType constant to its switch case index.
class ShareAdapter$4 {
    static final int[] $SwitchMap$com$milavan$wireless$adapter$share$ShareType;

    static {
        // Sized to the current enum so every ordinal has a slot.
        $SwitchMap$com$milavan$wireless$adapter$share$ShareType = new int[ShareType.values().length];
        try {
            // Each assignment is wrapped separately so a constant missing at run time raises
            // NoSuchFieldError, which leaves only its slot at 0 while the remaining mappings are
            // still filled.
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2Weixin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2WeixinTimeline.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2SinaWeibo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2QQ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2Qzone.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2DingTalk.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2Copy.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$milavan$wireless$adapter$share$ShareType[ShareType.Share2SMS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
