/*
 * Loads every HandWenti row whose Scanner_Id matches ShareManager's current emp code, newest
 * Scan_Time first, and wraps each one as a DataItem. ProblemUploadPage.reload creates one per
 * reload and passes it straight to setData.
 */
package com.brivitro.ztohand.upload.problem;

import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.zto_hand_data_center.db.HandWentiDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.ArrayList;
import java.util.List;

class ProblemDataList extends ArrayList<DataItem> {
	final ProblemUploadPage page;
	ProblemDataList(ProblemUploadPage page) {
		this.page = page;
		HandWentiDao dao = DBManager.getInstance().getDaoSession().getHandWentiDao();
		// The query runs synchronously during construction; an emp code with no rows gives an
		// empty list rather than an error.
		List<HandWenti> list = dao.queryBuilder()
				.where(HandWentiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
				.orderDesc(HandWentiDao.Properties.Scan_Time)
				.build().list();

		for(HandWenti item: list){
			add(new DataItem(item));
		}
	}
}
