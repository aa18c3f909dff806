/*
 * Builds the signed-upload page's list when it is constructed by querying the local database, so
 * each new instance reflects the table at that moment.
 */
package com.brivitro.ztohand.upload.signed;

import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.ArrayList;

/* Records scanned by the current employee, newest first. */
class SignedUploadFragment$1 extends ArrayList<DataItem> {
    final SignedUploadFragment fragment;

    SignedUploadFragment$1(SignedUploadFragment signedUploadFragment) {
        this.fragment = signedUploadFragment;
        // Keeps HandQianshou rows whose Scanner_Id equals the stored employee code, sorted by
        // Scan_Time descending. The query runs synchronously on the constructing thread, and no
        // match gives an empty list.
        for (HandQianshou dataItem : DBManager.getInstance().getDaoSession().getHandQianshouDao().queryBuilder().where(HandQianshouDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())).orderDesc(HandQianshouDao.Properties.Scan_Time).build().list()) {
            add(new DataItem(dataItem));
        }
    }
}
