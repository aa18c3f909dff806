package com.brivitro.ztohand.asset.wallet.bill;

import android.content.Context;

import com.brivitro.ztohand.api.entity.other.EnchashRecordData;

import java.util.List;

/**
 * 收款记录列表：与钱包账单列表相同
 */
public class BillRecordAdapter extends BillAdapter {

    public BillRecordAdapter(Context context, List<EnchashRecordData> records, String from) {
        super(context, records, from);
    }
}
