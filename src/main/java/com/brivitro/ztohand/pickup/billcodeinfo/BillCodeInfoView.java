/*
 * Display contract for bill information. It receives converted bill entities for the base or print
 * view, a BigPenEntity and a bill code string, and it supplies a QR code bitmap on request.
 */
package com.brivitro.ztohand.pickup.billcodeinfo;

import android.graphics.Bitmap;

import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;

public interface BillCodeInfoView {
    void showPrintInfo(BaseBillCodeInfoEntity billCodeInfoEntity);
    void showBaseInfo(BaseBillCodeInfoEntity billCodeInfoEntity);
    Bitmap getQrCode();
    void showBigPen(BigPenEntity bigPenEntity);
    void showBillCode(String billCode);
}
