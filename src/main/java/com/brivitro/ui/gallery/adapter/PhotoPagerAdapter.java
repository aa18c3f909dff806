package com.brivitro.ui.gallery.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ui.gallery.setting.PhotoStateStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览的适配器：一页一张图，点图回调；未激活（setActivated(false)）时不显示任何页
 */
public class PhotoPagerAdapter extends PagerAdapter {

    public interface OnPhotoClickListener {
        void onPhotoClick(Photo photo, int index);
    }

    private final ViewPager pager;
    private final PhotoStateStore stateStore;
    private final SparseArray<ImageView> views = new SparseArray<>();
    private List<Photo> photos = new ArrayList<>();
    private OnPhotoClickListener listener;
    private boolean activated;

    public PhotoPagerAdapter(ViewPager pager, PhotoStateStore stateStore) {
        this.pager = pager;
        this.stateStore = stateStore;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stateStore.setPosition(position);
            }
        });
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos == null ? new ArrayList<>() : photos;
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public void setActivated(boolean activated) {
        if (this.activated != activated) {
            this.activated = activated;
            notifyDataSetChanged();
            if (activated) {
                pager.setCurrentItem(stateStore.getPosition(), false);
            }
        }
    }

    public View getImageView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return activated ? photos.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final Photo photo = photos.get(position);
        if (photo.uri != null) {
            image.setImageURI(photo.uri);
        } else if (photo.path != null) {
            image.setImageURI(android.net.Uri.fromFile(new java.io.File(photo.path)));
        }
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(photo, position);
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        views.put(position, image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
