/*
 * Query listener for the search view. It runs a keyword search on submit and clears the search
 * once the text is emptied.
 */
package com.brivitro.ztohand.realname.history;

import android.support.v7.widget.SearchView;


class RealNameHistoryActivity$5 implements SearchView.OnQueryTextListener {
    private static final String STRING_POOL = "~";
    final RealNameHistoryActivity activity;

    RealNameHistoryActivity$5(RealNameHistoryActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing non-empty text does nothing until submit. Only clearing the field (null or "")
        // triggers a reload without a keyword.
        if (s == null || s.isEmpty()) {
            activity.search(null);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        activity.search(s);
        return true;
    }
}
