/*
 * Shows referral records: reload queries a fresh ReferralDataList, and setData pushes it into one
 * lazily built adapter and then into the base page's showData.
 */
package com.brivitro.ztohand.upload.referral;

import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;
import java.util.ArrayList;
import java.util.List;

public class ReferralUploadPage extends UploadBasePage {
	private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
	private ReferralUploadAdapter adapter;

	@Override
	public BaseAdapter getAdapter() {
		// Built on the first call and reused afterwards, so all setData calls update the same
		// adapter.
		if (adapter == null) {
		    adapter = new ReferralUploadAdapter(new ArrayList());
		}
		return adapter;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void setData(Object data) {
		((ReferralUploadAdapter) getAdapter()).setItems((List) data);
		// data must be a List of DataItem; its contents are already in the adapter before showData
		// receives the same list.
		showData((List) data);
	}

	@Override
	public void reload() {
            setData(new ReferralDataList(this));
        }
}
