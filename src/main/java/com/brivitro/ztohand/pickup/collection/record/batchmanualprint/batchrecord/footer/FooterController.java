/*
 * Methods for a footer that attaches to a record adapter, receives forwarded activity results, can
 * be reset, and is released.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.footer;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface FooterController {

    void attachToAdapter(BaseQuickAdapter recordAdapter);

    void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void resetState();

    void release();
}
