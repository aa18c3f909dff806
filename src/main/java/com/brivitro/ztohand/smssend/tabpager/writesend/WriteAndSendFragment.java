package com.brivitro.ztohand.smssend.tabpager.writesend;

import android.os.Bundle;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.ui.OnRefreshListener;
import com.evrovel.zto.sys.R;

/**
 * 即写即发：自己写短信内容（可插入单号、编号），检查敏感词后去发送
 */
public class WriteAndSendFragment extends BaseFragment implements OnRefreshListener {

    private WriteAndSendViewHolder viewHolder;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_write_and_send;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewHolder = new WriteAndSendViewHolder(this, mRootView);
        viewHolder.initViews();
    }

    @Override
    public void onRefreshView() {
        if (viewHolder != null) {
            viewHolder.refreshVerifyState();
        }
    }

    @Override
    public void onDestroyView() {
        if (viewHolder != null) {
            viewHolder.onDestroyView();
        }
        super.onDestroyView();
    }
}
