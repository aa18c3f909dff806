/*
 * Loads every HandReceive row whose Scanner_Id equals ShareManager's current emp code, newest
 * Scan_Time first, and wraps each one in a DataItem. ReceiveUploadPage.reload builds a new
 * instance each time, so the snapshot reflects the database at that moment.
 */
package com.brivitro.ztohand.upload.receive;

import com.brivitro.zto_hand_data_center.db.HandReceive;
import com.brivitro.zto_hand_data_center.db.HandReceiveDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.ArrayList;
import java.util.List;

class ReceiveDataList extends ArrayList<DataItem> {
	final ReceiveUploadPage page;
	ReceiveDataList(ReceiveUploadPage page) {
		this.page = page;
		HandReceiveDao dao = DBManager.getInstance().getDaoSession().getHandReceiveDao();
		// The query executes synchronously within the constructor; no matching rows simply leaves
		// the list empty.
		List<HandReceive> list = dao.queryBuilder()
						.where(HandReceiveDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
						.orderDesc(HandReceiveDao.Properties.Scan_Time)
						.build().list();
		for(HandReceive item: list){
			add(new DataItem(item));
		}
	}
}
