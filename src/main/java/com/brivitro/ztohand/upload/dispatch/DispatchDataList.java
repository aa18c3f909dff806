/*
 * Loads every HandPaijian row whose Scanner_Id equals ShareManager's current emp code, newest
 * Scan_Time first, and wraps each one in a DataItem. DispatchUploadPage.reload builds a new
 * instance each time, so every reload sees the current database state.
 */
package com.brivitro.ztohand.upload.dispatch;

import com.brivitro.zto_hand_data_center.db.HandPaijian;
import com.brivitro.zto_hand_data_center.db.HandPaijianDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.ArrayList;
import java.util.List;

class DispatchDataList extends ArrayList<DataItem> {
	final DispatchUploadPage page;
	DispatchDataList(DispatchUploadPage page) {
		this.page = page;
		HandPaijianDao dao = DBManager.getInstance().getDaoSession().getHandPaijianDao();
		// Runs synchronously on the calling thread; when no rows match the code, the list stays
		// empty and the page receives an empty snapshot.
		List<HandPaijian> list = dao.queryBuilder()
				.where(HandPaijianDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
				.orderDesc(HandPaijianDao.Properties.Scan_Time)
				.build().list();

		for(HandPaijian item: list){
			add(new DataItem(item));
		}
	}
}
