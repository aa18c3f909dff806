package com.brivitro.ztohand.smssend.tabpager.drafts;

import android.os.Bundle;
import android.view.View;

import com.brivitro.ztohand.smssend.api.entity.request.NewDraftsEntity;
import com.brivitro.ztohand.smssend.record.SMSDraftsAdapter;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.brivitro.ztohand.smssend.tabpager.TemplateListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 草稿箱：点草稿继续编辑发送，可删除
 */
public class DraftsFragment extends TemplateListFragment<NewDraftsEntity> implements DraftsView {

    private DraftsPresenterImpl presenter;

    @Override
    protected BaseQuickAdapter<NewDraftsEntity, BaseViewHolder> createAdapter() {
        presenter = new DraftsPresenterImpl(this);
        SMSDraftsAdapter drafts = new SMSDraftsAdapter();
        drafts.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SendMsgActivity.startDraft(obtainActivity(), position);
            }
        });
        drafts.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.delete(position);
            }
        });
        return drafts;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        presenter.readArguments(arguments);
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }
}
