/*
 * Close handler for the search view: it clears the keyword and reloads page 1.
 */
package com.brivitro.ztohand.realname.history;

import android.support.v7.widget.SearchView;


class RealNameHistoryActivity$4 implements SearchView.OnCloseListener {

            final RealNameHistoryActivity activity;

    RealNameHistoryActivity$4(RealNameHistoryActivity activity) {
        this.activity = activity;

    }


    @Override
    public boolean onClose() {
        activity.search(null);
        // Returning false lets the SearchView also run its default close behaviour.
        return false;
    }
}
