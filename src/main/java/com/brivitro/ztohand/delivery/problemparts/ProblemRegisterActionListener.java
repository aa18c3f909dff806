package com.brivitro.ztohand.delivery.problemparts;

import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;

/**
 * 问题件登记页的操作（ProblemRegisterPresenter 回调页面）
 */
public interface ProblemRegisterActionListener {

    /** 重新装载已登记的问题件 */
    void loadProblemParts();

    /** 所选运单问题不同：去选短信模板 */
    void openTemplateSelection();

    /** 所选运单问题相同：按该问题的模板发短信 */
    void sendSmsWithTemplate(ProblemTemplateBean template);

    /** 删除所选运单 */
    void deleteSelected();

    /** 扫描登记运单（单扫或批扫） */
    void openScanActivity(boolean isBatch);

    /** 扫到（或输入）一个单号 */
    void onBillCodeScanned(String billCode);

    /** 上传完成 */
    void onUploadSuccess();
}
