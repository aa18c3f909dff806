/*
 * Contract the scan list screen implements so its presenter can refill the list, ask to delete a
 * row, restart scanning, confirm leaving and report upload failures.
 */
package com.brivitro.scanner.base;

import android.support.v7.app.AlertDialog;

import com.brivitro.base.ui.IBaseView;

import java.util.List;

/**
 * 扫描列表页面的视图接口
 */

public interface ScanListView extends IBaseView {

    void showDeleteDialog(int pos, String billCode);

    void fillRecyclerView(List list);

    void reScan();

    void reScan(long delay);

    /**
     * 显示返回的提示信息。
     */
    void showGoBackConfirmDialog();

    AlertDialog uploadError(String errorMessage);
}
