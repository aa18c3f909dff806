package com.brivitro.ztohand.upload.problem;

import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;

/**
 * Upload page for problem records, backed by a ProblemUploadAdapter field.
 */
public class ProblemUploadPage extends UploadBasePage {
	private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
	private ProblemUploadAdapter adapter;

	@Override
	public BaseAdapter getAdapter() {
		// A result that is not a BaseAdapter throws ClassCastException at this cast; null passes
		// through.
		return (BaseAdapter) x.l(83886784, this);
	}

	@Override
	public void setPosition(int position) {
		x.v(83886785, this, position);
	}

	@Override
	public void setData(Object data) {
		x.v(83886786, this, data);
	}

	@Override
	public void reload() {
		x.v(83886787, this);
	}
}
