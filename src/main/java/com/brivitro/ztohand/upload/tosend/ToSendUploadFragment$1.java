/*
 * Snapshot of the to-send table taken when the list is constructed. Each loadData creates a new
 * one, so reloads pick up rows written since the last load.
 */
package com.brivitro.ztohand.upload.tosend;

import com.brivitro.zto_hand_data_center.db.HandToSend;
import com.brivitro.zto_hand_data_center.db.HandToSendDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.adapter.bean.UpLoadToSendItem;

import java.util.ArrayList;

/* Records handled by the current employee, newest first. */
class ToSendUploadFragment$1 extends ArrayList<UpLoadToSendItem> {
    final ToSendUploadFragment fragment;

    ToSendUploadFragment$1(ToSendUploadFragment toSendUploadFragment) {
        this.fragment = toSendUploadFragment;
        // Keeps HandToSend rows whose Handler_id equals the stored employee code, newest Scan_time
        // first, and wraps each in an UpLoadToSendItem. The query runs synchronously on the
        // constructing thread.
        for (HandToSend upLoadToSendItem : DBManager.getInstance().getDaoSession().getHandToSendDao().queryBuilder().where(HandToSendDao.Properties.Handler_id.eq(ShareManager.getInstance().getEmpCode())).orderDesc(HandToSendDao.Properties.Scan_time).build().list()) {
            add(new UpLoadToSendItem(upLoadToSendItem));
        }
    }
}
