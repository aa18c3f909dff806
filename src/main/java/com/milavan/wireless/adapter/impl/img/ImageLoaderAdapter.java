package com.milavan.wireless.adapter.impl.img;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.milavan.wireless.adapter.img.IImageAdapter;
import com.squareup.picasso.Picasso;

import java.util.Map;

/**
 * Loads pictures with Picasso; with isAdapterUrl the URL is first asked for the view's size.
 */
public class ImageLoaderAdapter implements IImageAdapter {

    private final Context context;
    private final boolean adapterUrl;

    public ImageLoaderAdapter(Context context, Map<String, Object> params) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Object value = params == null ? null : params.get("isAdapterUrl");
        this.adapterUrl = value instanceof Boolean && (Boolean) value;
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        String target = url;
        if (adapterUrl && imageView.getLayoutParams() != null && imageView.getLayoutParams().width > 0
                && url.startsWith("http") && !url.contains("?")) {
            target = url + "?w=" + imageView.getLayoutParams().width;
        }
        Picasso.with(context).load(Uri.parse(target)).into(imageView);
    }
}
