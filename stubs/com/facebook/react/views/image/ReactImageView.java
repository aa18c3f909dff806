package com.facebook.react.views.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for React Native's image view (on Fresco's drawee, which needs Fresco's native image
 * pipeline): a plain ImageView; its managers load the pictures into it.
 */
public class ReactImageView extends ImageView {
    public ReactImageView(Context context, Object draweeControllerBuilder, Object globalImageLoadListener, Object callerContext) {
        super(context);
    }
}
