/*
 * Loads every HandTuijian row whose Scanner_Id equals ShareManager's current emp code, newest
 * Scan_Time first, and wraps each one as a DataItem. ReferralUploadPage.reload creates a new
 * instance per reload and passes it to setData.
 */
package com.brivitro.ztohand.upload.referral;

import com.brivitro.zto_hand_data_center.db.HandTuijian;
import com.brivitro.zto_hand_data_center.db.HandTuijianDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.ArrayList;
import java.util.List;

class ReferralDataList extends ArrayList<DataItem> {
	final ReferralUploadPage page;
	ReferralDataList(ReferralUploadPage page) {
		this.page = page;
		HandTuijianDao dao = DBManager.getInstance().getDaoSession().getHandTuijianDao();
		// Runs synchronously as part of construction; if the emp code matches no rows, the
		// resulting list is empty.
		List<HandTuijian> list = dao.queryBuilder()
				.where(HandTuijianDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
				.orderDesc(HandTuijianDao.Properties.Scan_Time)
				.build().list();

		for(HandTuijian item: list){
			add(new DataItem(item));
		}
	}
}
