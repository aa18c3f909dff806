/*
 * Shows receive records: reload builds a fresh ReceiveDataList, and setData feeds it to one lazily
 * made adapter and then to the base page's showData. Unlike the other upload pages, it also
 * replaces the tv_empty text once the base view setup has run.
 */
package com.brivitro.ztohand.upload.receive;

import android.os.Bundle;

import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;
import java.util.ArrayList;
import java.util.List;
import android.widget.TextView;
import com.evrovel.zto.sys.R;

public class ReceiveUploadPage extends UploadBasePage {
	private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
	private ReceiveUploadAdapter adapter;

	@Override
	public BaseAdapter getAdapter() {
		// Constructed on first request and reused, so setData always refreshes the same adapter.
		if (adapter == null) {
		    adapter = new ReceiveUploadAdapter(new ArrayList());
		}
		return adapter;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void setData(Object data) {
		((ReceiveUploadAdapter) getAdapter()).setItems((List) data);
		// data must be a List of DataItem; the adapter has copied it before showData runs.
		showData((List) data);
	}

	@Override
	public void reload() {
		setData(new ReceiveDataList(this));
	}

	@Override
	protected void initView(Bundle bundle) {
		// The base initView runs first so its setup is complete; only after that is the tv_empty
		// view's text set.
		super.initView(bundle);
		((TextView) findViewById(R.id.tv_empty)).setText("数据已上传");
	}
}
