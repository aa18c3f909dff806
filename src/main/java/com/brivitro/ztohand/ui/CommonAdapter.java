package com.brivitro.ztohand.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一行布局的 RecyclerView 适配器：子类在 convert 里绑定一行。
 * mDatas 就是构造时传入的列表（调用方改动后 notifyDataSetChanged）。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * 行删除回调
     */
    public interface OnItemDeleteListener<T> {
        void onItemDelete(RecyclerView.ViewHolder viewHolder, T data, int position);
    }

    /**
     * 行点击回调
     */
    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerView.ViewHolder viewHolder, T data, int position);
    }

    protected final Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;
    private OnItemClickListener<T> onItemClickListener;

    public CommonAdapter(List<T> datas, Context context, int layoutId) {
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder holder, T data, int position);

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.create(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, int position) {
        final T data = mDatas.get(position);
        convert(holder, data, position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder, data, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
