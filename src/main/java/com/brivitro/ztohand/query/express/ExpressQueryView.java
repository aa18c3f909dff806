package com.brivitro.ztohand.query.express;

import androidx.annotation.NonNull;

import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;

import java.util.List;

/**
 * 快件查询页
 */
public interface ExpressQueryView {

    void handleBillCode(String billCode);

    void showProgress(String msg);

    void dismissProgress();

    void showError(String tip);

    void showHistory(List<HistoryBean> beans);

    void updateStatus(@NonNull List<HistoryBean> beans);

    void openExpressDetail(String billCode);
}
