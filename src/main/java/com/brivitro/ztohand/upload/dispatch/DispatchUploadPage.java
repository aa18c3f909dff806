package com.brivitro.ztohand.upload.dispatch;

import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;

/**
 * Upload page for dispatch records, backed by a DispatchUploadAdapter field.
 */
public class DispatchUploadPage extends UploadBasePage {
	private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
	private DispatchUploadAdapter adapter;

	@Override
	public BaseAdapter getAdapter() {
		// A result that is not a BaseAdapter throws ClassCastException at this cast; null passes
		// through.
		return (BaseAdapter) x.l(83886769, this);
	}

	@Override
	public void setPosition(int position){
		x.v(83886770, this, position);
	}

	@Override
	public void setData(Object data) {
		x.v(83886771, this, data);
	}

	@Override
	public void reload() {
		x.v(83886772, this);
	}
}
