/*
 * Upload page for to-send records. loadData queries a fresh list, and setData feeds it to the
 * lazily created adapter and then to the base page's showData. initView replaces the empty-state
 * text.
 */
package com.brivitro.ztohand.upload.tosend;

import android.os.Bundle;

import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;
import java.util.ArrayList;
import java.util.List;
import android.widget.TextView;
import com.evrovel.zto.sys.R;

public class ToSendUploadFragment extends UploadBasePage {
    private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
    private ToSendUploadAdapter adapter;

    @Override
    public BaseAdapter getAdapter() {
        // Created on first use so every caller gets the same adapter.
        if (adapter == null) {
            adapter = new ToSendUploadAdapter(new ArrayList());
        }
        return adapter;
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }

    @Override
    public void setData(Object object) {
        ((ToSendUploadAdapter) getAdapter()).setItems((List) object);
        showData((List) object);
    }

    @Override
    public void loadData() {
        setData(new ToSendUploadFragment$1(this));
    }

    @Override
    protected void initView(Bundle bundle) {
        // The base setup runs first, and only then is the empty-state label changed. The signed
        // page keeps the base label.
        super.initView(bundle);
        ((TextView) findViewById(R.id.tv_empty)).setText("数据已上传");
    }

}
