package com.milavan.sdk.deliveryorderlist;

import android.view.View;

/**
 * The button of an empty delivery list.
 */
public abstract class EmptyButtonClickListener implements View.OnClickListener {

    public abstract void onEmptyButtonClick();

    @Override
    public void onClick(View v) {
        onEmptyButtonClick();
    }
}
