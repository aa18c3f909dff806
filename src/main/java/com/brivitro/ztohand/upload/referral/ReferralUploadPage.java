package com.brivitro.ztohand.upload.referral;

import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;

/**
 * Upload page for referral records, backed by a ReferralUploadAdapter field.
 */
public class ReferralUploadPage extends UploadBasePage {
	private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
	private ReferralUploadAdapter adapter;

	@Override
	public BaseAdapter getAdapter() {
		// A result that is not a BaseAdapter throws ClassCastException at this cast; null passes
		// through.
		return (BaseAdapter) x.l(83886791, this);
	}

	@Override
	public void setPosition(int position) {
		x.v(83886792, this, position);
	}

	@Override
	public void setData(Object data) {
		x.v(83886793, this, data);
	}

	@Override
	public void reload() {		x.v(83886794, this);	}
}
