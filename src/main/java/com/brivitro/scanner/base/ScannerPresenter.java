package com.brivitro.scanner.base;

import android.graphics.Bitmap;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描列表页的 Presenter：持有扫到的数据（items），处理单扫/批扫的单号，
 * 提供选中、删除、上传等列表操作（ScannerBaseActivity 调用）。
 * <p>
 * 各扫描页的 Presenter 用各自的名字实现同一件事（收件 isReceived / 到派 containsBill /
 * 派件 hasBill / 签收 isBillCodeScanned …）：页面调用的方法依次转到这些名字，
 * 每个 Presenter 实现其中一个。
 *
 * @param <P> 列表项
 * @param <V> 页面
 */
public abstract class ScannerPresenter<P, V extends ScanListView> {

    protected V mView;
    /**
     * 列表中显示的数据（最新的在前）
     */
    protected final List<P> items = new ArrayList<>();
    /**
     * 同一份数据（BaseScanPresenter、签收页用的名字）
     */
    protected final List<P> dataList = items;
    protected final List<P> a = items;

    public ScannerPresenter(V view) {
        this.mView = view;
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return mView.obtainContext().getString(resId, formatArgs);
    }

    private static UnsupportedOperationException notImplemented(String what) {
        return new UnsupportedOperationException(what + " is not implemented by this scan presenter");
    }

    // ---- 页面建好后：装载已保存的数据 ----

    public void init() {
        onViewReady();
    }

    public void onViewReady() {
        refreshReceiveList();
    }

    public void refreshReceiveList() {
        reload();
    }

    public void reload() {
        reloadDeliveries();
    }

    public void reloadDeliveries() {
        mView.fillRecyclerView(items);
    }

    /**
     * 页面停止（签收页关掉它的对话框等）；默认没有要释放的
     */
    public void onStop() {
    }

    /**
     * 手输的内容：当作一个单号处理
     */
    public void onInput(String content) {
        handleBillCode(content, null, false);
    }

    // ---- 单号是否已在列表（或已保存） ----

    protected boolean isRepeat(String billCode) {
        return isReceived(billCode);
    }

    public boolean isReceived(String billCode) {
        return containsBill(billCode);
    }

    public boolean containsBill(String billCode) {
        return hasBill(billCode);
    }

    public boolean hasBill(String billCode) {
        return isBillCodeScanned(billCode);
    }

    public boolean isBillCodeScanned(String billCode) {
        throw notImplemented("isBillCodeScanned");
    }

    // ---- 列表数据 ----

    public List<P> getDataList() {
        return items;
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    /**
     * 有未上传的数据（返回时要确认）
     */
    public boolean hasData() {
        return hasItems();
    }

    // ---- 选中 ----

    public List<String> getSelectedBillCodes() {
        return getCheckedBillCodes();
    }

    public List<String> getCheckedBillCodes() {
        throw notImplemented("getCheckedBillCodes");
    }

    public int getSelectedCount() {
        return getCheckedCount();
    }

    public int getCheckedCount() {
        throw notImplemented("getCheckedCount");
    }

    /**
     * 全选按钮：当前为全选（isAll）时全部取消，否则全部选中
     */
    public void toggleSelectAll(boolean isAll) {
        setAllChecked(isAll);
    }

    public void setAllChecked(boolean isAll) {
        selectAll(isAll);
    }

    public void selectAll(boolean isAll) {
        setAllSelected(isAll);
    }

    public void setAllSelected(boolean isAll) {
        throw notImplemented("setAllSelected");
    }

    // ---- 删除 ----

    /**
     * 删除列表第 pos 行（单号为 billCode）：先删保存的记录，再从列表去掉
     */
    public void deleteBillCode(int pos, String billCode) {
        deleteBill(billCode);
        if (pos >= 0 && pos < items.size()) {
            items.remove(pos);
        }
        mView.fillRecyclerView(items);
    }

    public void deleteBill(String billCode) {
        removeBill(billCode);
    }

    public void removeBill(String billCode) {
        throw notImplemented("removeBill");
    }

    // ---- 上传 ----

    /**
     * 上传列表中的全部数据
     */
    public void uploadAll() {
        upload();
    }

    public void upload() {
        uploadDelivery();
    }

    public void uploadDelivery() {
        throw notImplemented("uploadDelivery");
    }

    // ---- 扫描结果 ----

    /**
     * 单扫一个单号（扫描枪、手输或相机；相机时带扫描图）
     */
    protected abstract void handleBillCode(String code, Bitmap bitmap, boolean isSaveImg);

    /**
     * 批扫的一组单号
     */
    protected abstract void handleBillCodes(List<String> codes, Bitmap bitmap, boolean isSaveImg);
}
