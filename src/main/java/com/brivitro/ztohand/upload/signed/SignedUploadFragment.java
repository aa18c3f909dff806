package com.brivitro.ztohand.upload.signed;

import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;

/**
 * Upload page whose list is served by the adapter field; getAdapter must hand back a BaseAdapter
 * for the page to use.
 */
public class SignedUploadFragment extends UploadBasePage {
    private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
    private SignedUploadAdapter adapter;

    @Override
    public BaseAdapter getAdapter() {
        // The result is cast to BaseAdapter, so anything else returned here throws
        // ClassCastException.
        return (BaseAdapter) x.l(83886798, this);
    }

    @Override
    public void setPosition(int i) {
        x.v(83886799, this, i);
    }

    @Override
    public void setData(Object object) {
        x.v(83886800, this, object);
    }

    @Override
    public void loadData() {
        x.v(83886801, this);
    }

}
