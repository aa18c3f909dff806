package com.brivitro.ztohand.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * CommonAdapter 的行：getHelper() 按 id 取子 View 并设置文字、颜色、背景、可见性和点击
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final Helper helper;

    public CommonViewHolder(View itemView) {
        super(itemView);
        helper = new Helper(itemView);
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId) {
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public Helper getHelper() {
        return helper;
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * 子 View 缓存与常用设置
     */
    public static class Helper {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        Helper(View root) {
            this.root = root;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(@IdRes int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public Helper setText(@IdRes int id, CharSequence text) {
            TextView view = getView(id);
            view.setText(text);
            return this;
        }

        public Helper setTextColor(@IdRes int id, int color) {
            TextView view = getView(id);
            view.setTextColor(color);
            return this;
        }

        public Helper setTextColorRes(@IdRes int id, @ColorRes int colorRes) {
            return setTextColor(id, ContextCompat.getColor(root.getContext(), colorRes));
        }

        public Helper setBackgroundRes(@IdRes int id, @DrawableRes int backgroundRes) {
            getView(id).setBackgroundResource(backgroundRes);
            return this;
        }

        public Helper setImageResource(@IdRes int id, @DrawableRes int imageRes) {
            ImageView view = getView(id);
            view.setImageResource(imageRes);
            return this;
        }

        public Helper setVisibility(@IdRes int id, int visibility) {
            getView(id).setVisibility(visibility);
            return this;
        }

        public Helper setVisible(@IdRes int id, boolean visible) {
            return setVisibility(id, visible ? View.VISIBLE : View.GONE);
        }

        public Helper setOnClickListener(@IdRes int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }
    }
}
