package com.brivitro.ztohand.ui.scanner.receive;

import com.brivitro.ztohand.data.bean.BillProductBean;

import java.util.List;

/**
 * 运单产品查询的结果：查一个单号时 onSingleSuccess，查多个时 onBatchSuccess
 */
public interface ProductQueryCallBack {

    void onSingleSuccess(BillProductBean productBean);

    void onBatchSuccess(List<BillProductBean> list);

    void onError(String msg);
}
