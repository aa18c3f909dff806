package com.brivitro.ztohand.realname.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.security.inner.enhance.x;

/**
 * position is fixed at construction. If the row view is recycled for another position, this
 * watcher still targets the old one.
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
           x.v(83886171, this, s);
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           x.v(83886172, this, s, start, count, after);
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
        x.v(83886173, this, s, start, before, count);
          }
}
