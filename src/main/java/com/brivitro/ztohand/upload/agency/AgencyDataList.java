/*
 * Loads every HandDaili row whose Scanner_Id equals ShareManager's current emp code, oldest
 * Scan_Time first, and wraps each one in a DataItem. A new instance is therefore a ready-made
 * snapshot that AgencyUploadPage.reload hands to setData.
 */
package com.brivitro.ztohand.upload.agency;

import com.brivitro.zto_hand_data_center.db.HandDaili;
import com.brivitro.zto_hand_data_center.db.HandDailiDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.ArrayList;
import java.util.List;

class AgencyDataList extends ArrayList<DataItem> {
	final AgencyUploadPage page;
	AgencyDataList(AgencyUploadPage page) {
		this.page = page;
		// The greenDAO query runs synchronously inside the constructor; a code with no matching
		// rows leaves this list empty.
		List<HandDaili> list =  DBManager.getInstance().getDaoSession().getHandDailiDao().queryBuilder()
				.where(HandDailiDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
				.orderAsc(HandDailiDao.Properties.Scan_Time)
				.build().list();

		for(HandDaili item: list){
			add(new DataItem(item));
		}
	}
}
