package com.brivitro.ztohand.upload.receive;

import android.os.Bundle;

import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;

/**
 * Upload page for receive records, backed by a ReceiveUploadAdapter field. It is the only page
 * here that overrides initView.
 */
public class ReceiveUploadPage extends UploadBasePage {
	private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
	private ReceiveUploadAdapter adapter;

	@Override
	public BaseAdapter getAdapter() {
		// A result that is not a BaseAdapter throws ClassCastException at this cast; null passes
		// through.
		return (BaseAdapter) x.l(83886776, this);
	}

	@Override
	public void setPosition(int position) {
		x.v(83886777, this, position);
	}

	@Override
	public void setData(Object data) {
		x.v(83886778, this, data);
	}

	@Override
	public void reload() {
		x.v(83886779, this);
	}

	@Override
	protected void initView(Bundle bundle) {
		x.v(83886780, this, bundle);
	}
}
