package com.brivitro.ztohand.upload.agency;

import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;

/**
 * Upload page for agency records, backed by an AgencyUploadAdapter field.
 */
public class AgencyUploadPage extends UploadBasePage {
	private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
	private AgencyUploadAdapter adapter;

	@Override
	public BaseAdapter getAdapter() {
		// A result that is not a BaseAdapter throws ClassCastException at this cast; null passes
		// through.
		return (BaseAdapter) x.l(83886762, this);
	}

	@Override
	public void setPosition(int position) {
		x.v(83886763, this, position);
	}

	@Override
	public void setData(Object data) {
		x.v(83886764, this, data);
	}

	@Override
	public void reload() {
		x.v(83886765, this);
	}
}
