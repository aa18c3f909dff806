package com.brivitro.ztohand.asset.wallet;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;

import java.util.List;

/**
 * 收款记录：分页追加的列表
 */
public interface CollectionRecordContract {

    interface CollectionRecordView extends IOldBaseView {
        /** 稍后结束加载状态 */
        void stopRefreshDelayed();

        /** 追加一页记录 */
        void appendRecords(List<EnchashRecordData> pageData);

        /** 没有记录 */
        void showEmpty();

        /** 加载结束 */
        void onLoadComplete();
    }

    interface CollectionRecordPresenter extends IBasePresenter {
        /** 加载下一页 */
        void loadNextPage();
    }
}
