package com.brivitro.ztohand.bigpen;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.ztohand.bigpen.bean.net.response.RspBpQueryBean;

/**
 * 大头笔/报价查询页
 */
public interface BigPenQueryView {

    void toast(String message);

    void hideProgress();

    void resetForm();

    void onAddressSelected(SelectAddressResult data, boolean isSender);

    void showQueryResult(RspBpQueryBean response);
}
