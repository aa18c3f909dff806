package com.brivitro.ztohand.smssend.tabpager.drafts;

import android.os.Bundle;

import com.brivitro.ztohand.smssend.api.entity.request.NewDraftsEntity;
import com.brivitro.ztohand.utils.DraftsCache;

import java.util.List;

/**
 * 草稿箱：本账号保存的短信草稿（新的在前），可删除
 */
public class DraftsPresenterImpl implements DraftsPresenter {

    private final DraftsView view;
    private List<NewDraftsEntity> drafts;

    public DraftsPresenterImpl(DraftsView view) {
        this.view = view;
    }

    @Override
    public void readArguments(Bundle arguments) {
        drafts = DraftsCache.getNewDrafts();
    }

    @Override
    public void loadData() {
        drafts = DraftsCache.getNewDrafts();
        view.setItems(drafts);
    }

    void delete(int position) {
        if (drafts != null && position >= 0 && position < drafts.size()) {
            drafts.remove(position);
            DraftsCache.saveNewDrafts(drafts);
            view.removeItemAt(position);
        }
    }
}
