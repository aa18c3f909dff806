/*
 * Long-click handler for a history row. It copies the row's waybill number text to the system
 * clipboard and confirms with a short toast. It reads the text shown in the holder's billCode view
 * at the moment of the click, so it follows whatever record the holder currently shows.
 */
package com.brivitro.ztohand.realname.history;

import android.view.View;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;


class RealNameHistoryAdapter$1 implements View.OnLongClickListener {
    private static final String STRING_POOL = "5bey5aSN5Yi26L+Q5Y2V5Y+3~";
   final RealNameHistoryAdapter adapter;
    final RealNameHistoryAdapter.RecordHolder recordHolder;

    RealNameHistoryAdapter$1(RealNameHistoryAdapter adapter, RealNameHistoryAdapter.RecordHolder recordHolder) {
        this.adapter=adapter;
        this.recordHolder=recordHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, recordHolder.billCode.getText()));
        Toast.makeText(adapter.context, "已复制运单号", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click is delivered to the same view
        // afterwards.
        return true;
    }
}
