package com.brivitro.ztohand.pickup.collection.historydetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.brivitro.ztohand.pickup.billcodeinfo.BillCodeInfoFragment;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewView;

/**
 * 揽件面单详情：打印预览与揽件记录详情共用。数据可在视图建好前给出，视图建好后显示；
 * 记录模式下可复制运单号。
 */
public class PickupDetailFragment extends BillCodeInfoFragment {

    private BaseBillCodeInfoEntity pendingData;
    private BigPenEntity pendingBigPen;

    public static PickupDetailFragment newInstance() {
        return new PickupDetailFragment();
    }

    /** 揽件记录（可复制运单号）或打印预览 */
    public void setHistoryMode(boolean historyMode) {
        setCopyEnabled(historyMode);
    }

    @Override
    protected void initView(Bundle view) {
        super.initView(view);
        if (pendingData != null) {
            showPrintInfo(pendingData);
        }
        if (pendingBigPen != null) {
            showBigPen(pendingBigPen);
        }
        // 打印预览页在面单就绪后才加载预览数据
        if (getActivity() instanceof PrintPreviewView) {
            ((PrintPreviewView) getActivity()).startPreview();
        }
    }

    public void setData(BaseBillCodeInfoEntity entity) {
        pendingData = entity;
        if (getView() != null) {
            showPrintInfo(entity);
        }
    }

    public void refreshData(BaseBillCodeInfoEntity entity) {
        setData(entity);
    }

    public void setBigPen(BigPenEntity bigPen) {
        pendingBigPen = bigPen;
        if (getView() != null) {
            showBigPen(bigPen);
        }
    }

    /** 面单上的三段码 */
    public void showCenterCode(String mark) {
        BigPenEntity bigPen = pendingBigPen == null ? new BigPenEntity() : pendingBigPen;
        bigPen.setMark(mark);
        setBigPen(bigPen);
    }

    /** 预览截图用的面单视图 */
    public View getPreviewView() {
        return getView();
    }

    /** The record detail shows the whole record (and lets the bill code be copied). */
    public void setFullDetail(boolean fullDetail) {
        setHistoryMode(fullDetail);
    }

    public void showBillCodeInfo(BaseBillCodeInfoEntity entity) {
        setData(entity);
    }

    public void showBigPenInfo(BigPenEntity bigPen) {
        setBigPen(bigPen);
    }

    /** The detail as drawn on screen, for sharing; null before the view is laid out. */
    public Bitmap captureBitmap() {
        View view = getView();
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
