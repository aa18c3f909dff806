/*
 * Upload page for signed records. loadData builds a fresh query-backed list, and setData pushes it
 * into the lazily created adapter before handing it to the base page's showData.
 */
package com.brivitro.ztohand.upload.signed;

import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.ztohand.upload.UploadBasePage;
import java.util.ArrayList;
import java.util.List;

public class SignedUploadFragment extends UploadBasePage {
    private static final String encodedText = "5pWw5o2u5bey5LiK5Lyg~";
    private SignedUploadAdapter adapter;

    @Override
    public BaseAdapter getAdapter() {
        // Created on first use so setData and the base page share one adapter instance.
        if (adapter == null) {
            adapter = new SignedUploadAdapter(new ArrayList());
        }
        return adapter;
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }

    @Override
    public void setData(Object object) {
        ((SignedUploadAdapter) getAdapter()).setItems((List) object);
        showData((List) object);
    }

    @Override
    public void loadData() {
        setData(new SignedUploadFragment$1(this));
    }

}
