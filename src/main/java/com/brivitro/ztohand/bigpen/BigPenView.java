package com.brivitro.ztohand.bigpen;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.bigpen.bean.net.response.RspBpQueryBean;

/**
 * 大头笔查询
 *
 */

public interface BigPenView extends IBaseView {

    /**
     * 刷新列表
     */
    void refreshList();

    /**
     * 弹出地址选择页面
     */
    void showSelectedAddress(SelectAdrResult result, boolean isProvince);

    /**
     * 显示查询结果
     */
    void showQueryResult(RspBpQueryBean rspBpQueryBean);
}
