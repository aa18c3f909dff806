/*
 * Contract for an image loader tied to a Context by attach and detach calls, taking added or
 * removed callbacks and one nullable load listener.
 */
package com.brivitro.image.library.core;

import android.content.Context;
import android.support.annotation.Nullable;

public interface ImageManager {

    void attachContext(Context context);

    void detachContext(Context context);

    void removeCallback(ImageCallback imageCallback);

    void addCallback(ImageCallback imageCallback);

    void setLoadListener(@Nullable ImageLoadListener imageLoadListener);
}
