package com.brivitro.ztohand.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.BaseFragment;
import com.evrovel.zto.sys.R;

/**
 * 以一个列表（id 为 recyclerView）为主的页面；外层的下拉刷新要知道这个列表是否已滚到顶
 */
public abstract class RecyclerViewFragment extends BaseFragment {

    public RecyclerView getRecyclerView() {
        return getView() == null ? null : getView().findViewById(R.id.recyclerView);
    }
}
