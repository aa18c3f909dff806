package com.brivitro.ztohand.upload.tosend;

import android.os.Bundle;

import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;

/**
 * Upload page like the signed one, but it also overrides initView to set up its own views.
 */
public class ToSendUploadFragment extends UploadBasePage {
    private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
    private ToSendUploadAdapter adapter;

    @Override
    public BaseAdapter getAdapter() {
        // The result is cast to BaseAdapter, so anything else returned here throws
        // ClassCastException.
        return (BaseAdapter) x.l(83886805, this);
    }

    @Override
    public void setPosition(int i) {
        x.v(83886806, this, i);
    }

    @Override
    public void setData(Object object) {
        x.v(83886807, this, object);
    }

    @Override
    public void loadData() {
        x.v(83886808, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        x.v(83886809, this, bundle);
    }

}
