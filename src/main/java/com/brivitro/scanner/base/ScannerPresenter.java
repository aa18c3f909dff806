package com.brivitro.scanner.base;

import android.graphics.Bitmap;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描列表页的 Presenter：持有扫到的数据（dataList），处理单扫/批扫的单号，
 * 提供选中、删除、上传等列表操作（ScannerBaseActivity 调用）。
 *
 * @param <P> 列表项
 * @param <V> 页面
 */
public abstract class ScannerPresenter<P, V extends ScanListView> {

    protected V mView;
    protected final List<P> dataList = new ArrayList<>();

    public ScannerPresenter(V view) {
        this.mView = view;
    }

    /**
     * 页面建好后调用一次：装载已保存的数据等
     */
    public void init() {
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return mView.obtainContext().getString(resId, formatArgs);
    }

    /**
     * 列表中已有这个单号
     */
    protected boolean isRepeat(String billCode) {
        for (P item : dataList) {
            if (billCode != null && billCode.equals(getBillCode(item))) {
                return true;
            }
        }
        return false;
    }

    public List<P> getDataList() {
        return dataList;
    }

    public boolean hasItems() {
        return !dataList.isEmpty();
    }

    /**
     * 有未上传的数据（返回时要确认）
     */
    public boolean hasData() {
        return hasItems();
    }

    public List<String> getSelectedBillCodes() {
        List<String> codes = new ArrayList<>();
        for (P item : dataList) {
            if (isSelected(item)) {
                codes.add(getBillCode(item));
            }
        }
        return codes;
    }

    public int getSelectedCount() {
        int count = 0;
        for (P item : dataList) {
            if (isSelected(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 全选按钮：当前为全选（isAll）时全部取消，否则全部选中
     */
    public void toggleSelectAll(boolean isAll) {
        for (P item : dataList) {
            setSelected(item, !isAll);
        }
        mView.fillRecyclerView(dataList);
    }

    /**
     * 删除列表第 pos 行（单号为 billCode）
     */
    public void deleteBillCode(int pos, String billCode) {
        if (pos >= 0 && pos < dataList.size() && billCode != null && billCode.equals(getBillCode(dataList.get(pos)))) {
            P item = dataList.remove(pos);
            onDeleted(item);
        }
        mView.fillRecyclerView(dataList);
    }

    /**
     * 一行被删除后（如同时删掉保存的记录）
     */
    protected void onDeleted(P item) {
    }

    protected abstract String getBillCode(P item);

    protected abstract boolean isSelected(P item);

    protected abstract void setSelected(P item, boolean selected);

    /**
     * 单扫一个单号（扫描枪、手输或相机；相机时带扫描图）
     */
    protected abstract void handleBillCode(String code, Bitmap bitmap, boolean isSaveImg);

    /**
     * 批扫的一组单号
     */
    protected abstract void handleBillCodes(List<String> codes, Bitmap bitmap, boolean isSaveImg);

    /**
     * 上传列表中的全部数据
     */
    public abstract void uploadAll();
}
