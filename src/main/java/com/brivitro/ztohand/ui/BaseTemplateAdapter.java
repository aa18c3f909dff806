package com.brivitro.ztohand.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一行布局的 ListView 适配器（列表里嵌的小列表）：子类覆盖 convert(holder, item) 或
 * convertItem(holder, item, position) 绑定一行
 */
public abstract class BaseTemplateAdapter<T> extends BaseAdapter {

    /**
     * 一行：按 id 取子 View，设文字、图片、可见性和点击；getPosition 为这一行的位置
     */
    public static class ItemViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();
        int position;

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

        public View getItemView() {
            return itemView;
        }

        public int getPosition() {
            return position;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public ItemViewHolder setText(int id, CharSequence text) {
            TextView view = getView(id);
            view.setText(text);
            return this;
        }

        public ItemViewHolder setTextColor(int id, int color) {
            TextView view = getView(id);
            view.setTextColor(color);
            return this;
        }

        public ItemViewHolder setImageResource(int id, int resId) {
            ImageView view = getView(id);
            view.setImageResource(resId);
            return this;
        }

        public ItemViewHolder setVisibility(int id, int visibility) {
            getView(id).setVisibility(visibility);
            return this;
        }

        public ItemViewHolder setViewVisibility(int visibility, int... ids) {
            for (int id : ids) {
                getView(id).setVisibility(visibility);
            }
            return this;
        }

        public ItemViewHolder setVisible(boolean visible, int... ids) {
            return setViewVisibility(visible ? View.VISIBLE : View.GONE, ids);
        }

        public ItemViewHolder setOnClickListener(int[] ids, View.OnClickListener listener) {
            for (int id : ids) {
                getView(id).setOnClickListener(listener);
            }
            return this;
        }

        public ItemViewHolder setOnClickListener(View.OnClickListener listener, int... ids) {
            return setOnClickListener(ids, listener);
        }
    }

    protected final Context mContext;
    protected final int mLayoutResId;
    protected List<T> mData;

    public BaseTemplateAdapter(Context context, int layoutResId, List<T> data) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        this.mData = data != null ? data : new ArrayList<T>();
    }

    /**
     * 绑定一行；默认交给 convertItem
     */
    public void convert(ItemViewHolder holder, T item) {
        convertItem(holder, item, holder.getPosition());
    }

    public void convertItem(ItemViewHolder holder, T item, int position) {
    }

    protected ItemViewHolder createViewHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            holder = createViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }
        holder.position = position;
        convert(holder, getItem(position));
        return holder.getItemView();
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        this.mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }
}
