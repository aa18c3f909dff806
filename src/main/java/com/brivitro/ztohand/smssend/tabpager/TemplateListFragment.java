package com.brivitro.ztohand.smssend.tabpager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.OnRefreshListener;
import com.brivitro.ztohand.ui.CollectionView;
import com.brivitro.ztohand.ui.RecyclerViewFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 短信首页与模板选择页的一个标签页：一个列表（CollectionView），页面回到前台或下拉时重新加载（loadData）
 */
public abstract class TemplateListFragment<T> extends RecyclerViewFragment implements CollectionView<T>, OnRefreshListener {

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    private TextView emptyView;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** 读入页面参数（模板选择页带着收件人） */
    protected abstract void readArguments(Bundle arguments);

    protected abstract void loadData();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_sms_template_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty);
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        readArguments(getArguments() == null ? new Bundle() : getArguments());
        loadData();
    }

    @Override
    public void onRefreshView() {
        if (adapter != null) {
            loadData();
        }
    }

    @Override
    public void showMessage(String text) {
        toast(text);
    }

    @Override
    public void showMessageRes(int message) {
        toast(message);
    }

    @Override
    public void addItem(@NonNull T item) {
        adapter.getData().add(item);
        changed();
    }

    @Override
    public void addItems(@NonNull Collection<? extends T> items) {
        adapter.getData().addAll(items);
        changed();
    }

    @Override
    public void insertItem(int position, @NonNull T item) {
        adapter.getData().add(position, item);
        changed();
    }

    @Override
    public void insertItems(int position, @NonNull Collection<? extends T> items) {
        adapter.getData().addAll(position, items);
        changed();
    }

    @Override
    public void setItems(List<T> items) {
        adapter.setNewData(items == null ? new ArrayList<T>() : new ArrayList<>(items));
        changed();
    }

    @Override
    public void removeItem(T item) {
        adapter.getData().remove(item);
        changed();
    }

    @Override
    public void removeItems(List<T> items) {
        adapter.getData().removeAll(items);
        changed();
    }

    @Override
    public void removeItemAt(int position) {
        adapter.getData().remove(position);
        changed();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showProgress(R.string.sms_loading);
        } else {
            dismiss();
        }
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    private void changed() {
        adapter.notifyDataSetChanged();
        if (adapter.getData().isEmpty()) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }
}
