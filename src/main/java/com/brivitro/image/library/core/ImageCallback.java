package com.brivitro.image.library.core;

import android.widget.ImageView;

/**
 * 一次图片加载的请求：目标 View、地址与占位图
 */
public interface ImageCallback {

    void onImageLoaded(ImageRequest request, boolean success);

    class ImageRequest {
        public final ImageView target;
        public final String url;
        public final int placeholder;

        ImageRequest(ImageView target, String url, int placeholder) {
            this.target = target;
            this.url = url;
            this.placeholder = placeholder;
        }
    }

    class ImageRequestBuilder {
        private final ImageView target;
        private final String url;
        private int placeholder;

        public ImageRequestBuilder(ImageView target, String url) {
            this.target = target;
            this.url = url;
        }

        public ImageRequestBuilder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(target, url, placeholder);
        }
    }
}
