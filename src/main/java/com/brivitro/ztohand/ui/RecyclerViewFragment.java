package com.brivitro.ztohand.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.BaseFragment;
import com.evrovel.zto.sys.R;

/**
 * 以一个列表（布局里 id 为 recyclerView）为主的页面；宿主页的下拉刷新跟随它的列表
 */
public abstract class RecyclerViewFragment extends BaseFragment {

    public RecyclerView getRecyclerView() {
        return mRootView == null ? null : (RecyclerView) mRootView.findViewById(R.id.recyclerView);
    }
}
