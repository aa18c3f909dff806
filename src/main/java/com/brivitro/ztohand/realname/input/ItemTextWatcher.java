package com.brivitro.ztohand.realname.input;

import android.text.Editable;
import android.text.TextWatcher;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;


/**
 * position is fixed at construction: the adapter removes this watcher from a recycled row before
 * the row is bound to another position.
 */
class ItemTextWatcher implements TextWatcher {
    final ZheJiangItemAdapter adapter;
    final int position;

        ItemTextWatcher(ZheJiangItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
          /**
           * Android calls beforeTextChanged, onTextChanged, then afterTextChanged for each edit.
           * Changing the Editable here fires the watcher again.
           */
          @Override
          public void afterTextChanged(Editable s) {
           if (position < adapter.getCount()) {
               ((ZheJiangItemBean) adapter.getItem(position)).setReceiverMobile(s.toString().trim());
           }
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           // only the final text is kept, in afterTextChanged
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only the final text is kept, in afterTextChanged
          }
}
