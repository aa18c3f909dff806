package com.brivitro.ztohand.upload;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.BaseFragment;

import java.util.List;

/**
 * One tab of the data upload screen: the scans of one kind still waiting for upload. A page shows
 * them through its adapter and tells the screen how many there are (EVENT_UPLOAD_COUNT, data: tab
 * index and count).
 */
public abstract class UploadBasePage extends BaseFragment {

    public static final int EVENT_UPLOAD_COUNT = 210;

    /**
     * This page's tab index on the upload screen.
     */
    protected int position;

    public abstract BaseAdapter getAdapter();

    public abstract void setPosition(int position);

    public abstract void setData(Object data);

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_upload_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapter());
        reload();
    }

    /**
     * Reads the page's scans again.
     */
    public void reload() {
        loadData();
    }

    /**
     * Reads the page's scans; pages read their own table here or in reload.
     */
    public void loadData() {
        showCount(getAdapter().getItemCount());
    }

    /**
     * Shows the empty hint for no scans and reports the count to the screen.
     */
    protected void showCount(int count) {
        View empty = mRootView == null ? null : mRootView.findViewById(R.id.tv_empty);
        if (empty != null) {
            empty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
        EventBusUtil.sendEvent(new Event<>(EVENT_UPLOAD_COUNT, new int[]{position, count}));
    }

    /**
     * Shows new rows in the page's adapter and reports their count.
     */
    protected void showData(List data) {
        showCount(data == null ? 0 : data.size());
    }
}
