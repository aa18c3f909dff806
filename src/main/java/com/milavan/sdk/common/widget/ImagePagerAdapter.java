package com.milavan.sdk.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milavan.one.hybrid.common.utils.Base64;
import com.milavan.sdk.user.R;
import com.squareup.picasso.Picasso;
import com.taobao.weex.WXEnvironment;

import java.io.File;

public class ImagePagerAdapter extends PagerAdapter {

    public static final String PREFIX_FILE = "file://";
    private static final String PREFIX_DRAWABLE = "local://";
    private static final String PREFIX_HTTP = "//";
    public static final String PREFIX_BITMAP = "bitmap://";

    /**
     * May be null when passed to the constructor, in which case getCount reports 0 pages.
     */
    private String[] mImages;
    private Context mContext;
    /**
     * Read at tap time, so a listener set after pages exist still receives their clicks.
     */
    ImageClickListener mListener;

    public ImagePagerAdapter(Context context, String[] images) {
        this.mContext = context;
        this.mImages = images;
    }

    /**
     * A null array is ignored and the current pages stay.
     */
    public void updateData(String[] images) {
        if (images != null) {
            this.mImages = images;
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        return mImages != null ? mImages.length : 0;
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return view.equals(o);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions past the array fall through to the base class.
        if (position < mImages.length) {
            // Inflated without a parent and added to container by hand; destroyItem undoes this
            // with removeView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.cn_image_cell, null);
            ImageView cellView = (ImageView) view.findViewById(R.id.image);
            parseUrl(cellView, mImages[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onImageClick();
                    }
                }
            });
            container.addView(view);
            return view;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void parseUrl(ImageView view, String url) {
        if (url.startsWith(PREFIX_HTTP)) {
            String imageUrl = "http:" + url;
            Picasso.with(WXEnvironment.getApplication())
                    .load(imageUrl)
                    .into(view);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            Picasso.with(WXEnvironment.getApplication())
                    .load(url)
                    .into(view);
        } else if (url.startsWith(PREFIX_FILE)) {
            String path = url.replace(PREFIX_FILE, "");
            Picasso.with(WXEnvironment.getApplication())
                    .load(new File(path))
                    .into(view);
        } else if (url.startsWith(PREFIX_BITMAP)) {
            // Only the text after the first "base64,", up to any second one, is decoded; without
            // that marker the image is left empty.
            String[] parts = url.split("base64,");
            if (parts.length > 1) {
                view.setImageBitmap(Base64.stringtoBitmap(parts[1]));
            }
        } else {
            // Anything without a known prefix is loaded as a plain file path.
            Picasso.with(WXEnvironment.getApplication())
                    .load(new File(url))
                    .into(view);
        }
    }

    public interface ImageClickListener {
        void onImageClick();
    }

}
