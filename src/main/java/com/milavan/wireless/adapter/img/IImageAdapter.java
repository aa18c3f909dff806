package com.milavan.wireless.adapter.img;

import android.widget.ImageView;

/**
 * Loads a picture (URL or file URI) into a view.
 */
public interface IImageAdapter {
    void loadImage(ImageView imageView, String url);
}
