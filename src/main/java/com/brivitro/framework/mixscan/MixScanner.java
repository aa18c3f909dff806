package com.brivitro.framework.mixscan;

import android.graphics.Bitmap;
import android.media.Image;

import java.util.List;

/**
 * 混合扫描（运单条码 + 手机号）：扫描方式与回调
 */
public interface MixScanner {

    /** 只扫条码 */
    String SCAN_BARCODE = "barcode";
    /** 条码与手机号 */
    String SCAN_ALL = "all";

    /** 扫到的条码（及扫描图） */
    interface ResultHandler {
        void onBillCodeScanned(List<String> billCodes, Bitmap bitmap);
    }

    /** 相机帧（camera2 的 Image）交出；返回 true 表示帧已被处理 */
    interface RenderListener {
        boolean onRendered(Image src, boolean otherOperation);
    }
}
