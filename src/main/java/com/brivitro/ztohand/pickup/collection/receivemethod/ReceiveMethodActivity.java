package com.brivitro.ztohand.pickup.collection.receivemethod;

import android.os.Bundle;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.response.CacheReceivePlaceDTOList;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;

/**
 * Receive method of a Hong Kong or Macao receiver: door delivery or self pickup at a hall
 * ({@link ReceiveMethodFragment}). Extras: "data", the receiver ({@link CustomerEditRequest});
 * "item", the choice made before ({@link CacheReceivePlaceDTOList}), if any. The choice goes
 * back to the record screen as event 905.
 */
public class ReceiveMethodActivity extends ZZTActivity {

    public static final String EXTRA_RECEIVER = "data";
    public static final String EXTRA_CHOICE = "item";

    @Override
    public int getContentViewId() {
        return R.layout.activity_receive_method;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_receive_method));
        if (savedInstanceState == null) {
            CustomerEditRequest receiver = (CustomerEditRequest) getIntent().getSerializableExtra(EXTRA_RECEIVER);
            CacheReceivePlaceDTOList choice = (CacheReceivePlaceDTOList) getIntent().getSerializableExtra(EXTRA_CHOICE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flReceiveMethod, ReceiveMethodFragment.newInstance(receiver, choice))
                    .commit();
        }
    }
}
