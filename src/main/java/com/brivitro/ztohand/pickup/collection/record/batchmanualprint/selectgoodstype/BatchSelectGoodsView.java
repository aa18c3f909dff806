/*
 * Declares the screen callbacks for selecting goods in a batch, on top of IBaseView. It shows
 * goods info either alone or with a list of ConfigInfoBean settings, and shows value-added entries
 * either tied to a bill code or as a plain list. It also closes a dialog.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.selectgoodstype;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchSelectGoodsInfoEntity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

public interface BatchSelectGoodsView extends IBaseView {

    void showGoodsInfo(BatchSelectGoodsInfoEntity info);

    void showGoodsInfoWithConfig(BatchSelectGoodsInfoEntity info, List<ConfigInfoBean> configInfo);

    void showValueAddedInfo(String billCode, List<ValueAddedInfo> data);

    void dismissDialog();

    /**
     * 显示增值服务列表
     */
    void showValueAddedList(List<ValueAddedInfo> data);
}
