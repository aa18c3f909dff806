/*
 * Loads images for Weex image components into an ImageView, picking the source from the URL's
 * prefix. setImage ignores the quality and strategy arguments and posts the work to the UI thread.
 * There, parseUrl tests prefixes in a fixed order: protocol-relative, http(s), local drawable,
 * file, then inline base64 bitmap, and treats anything else as a plain file path. getDrawableId
 * maps a bare name to a drawable resource in the application's package, or 0.
 */
package com.milavan.sdk.common.weex.extend.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.milavan.one.hybrid.common.utils.Base64;
import com.milavan.sdk.common.util.Log;
import com.squareup.picasso.Picasso;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

import java.io.File;

/**
 * Implemented by Picasso
 */
public class ImageAdapter implements IWXImgLoaderAdapter {

    public static final String PREFIX_FILE = "file://";
    public static final String PREFIX_BITMAP = "bitmap://";
    private static final String PREFIX_DRAWABLE = "local://";
    private static final String PREFIX_HTTP = "//";

    public static final String TAG = "ImageAdapter";

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, WXImageStrategy strategy) {
            // Posting with zero delay keeps every ImageView update on the UI thread, whatever
            // thread setImage is called from.
            WXSDKManager.getInstance().postOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ImageAdapter.this.parseUrl(view, url);
                }
            }, 0);

    }


    private void parseUrl(ImageView view, String url) {

        Uri uri = Uri.parse(url);
        if (url.startsWith(PREFIX_HTTP)) {
            String httpUrl = "http:" + url;
            Picasso.a(WXEnvironment.getApplication()).a(httpUrl).a(view);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            Picasso.a(WXEnvironment.getApplication()).a(url).a(view);
        }
        else if (url.startsWith(PREFIX_DRAWABLE)) {
            // replace removes every occurrence of the marker, not only the leading one.
            String local = url.replace(PREFIX_DRAWABLE, "");
            // drop the file extension to get the resource name
            int dot = local.lastIndexOf(".");
            // Only the last dot is cut, so "a.b.png" gives "a.b". A name with no dot is kept
            // whole.
            if (dot >= 0) {
                local = local.substring(0, dot);
            }
            int i = getDrawableId(local);
            // An id of 0 means no matching resource, so the view is left as it was.
            if (i == 0) {
                return;
            }
            Picasso.a(WXEnvironment.getApplication()).a(i).a(view);
        } else if (url.startsWith(PREFIX_FILE)) {
            String local = url.replace(PREFIX_FILE, "");
            Picasso.a(WXEnvironment.getApplication()).a(new File(local)).a(view);
        } else if (url.startsWith(PREFIX_BITMAP)) {
            // The payload is whatever follows the first "base64," marker. Without the marker
            // nothing is shown.
            String[] parts = url.split("base64,");
            if (parts.length < 2) {
                return;
            }
            Bitmap bitmap = Base64.stringtoBitmap(parts[1]);
            view.setImageBitmap(bitmap);
        } else {
            // Any other string is taken as a filesystem path.
            Picasso.a(WXEnvironment.getApplication()).a(new File(url)).a(view);
        }
    }

    public int getDrawableId(String fileName) {
        int result = 0;
        Context c = WXEnvironment.getApplication();
        try {
            String packageName = c.getPackageName();
            Resources resource = c.getResources();
            String defType = "drawable";

            result = resource.getIdentifier(fileName, defType, packageName);

        } catch (Exception e) {
            Log.e(TAG, "drawable" + "  not　found: name:+" + fileName + "！");
        }

        return result;
    }
}
