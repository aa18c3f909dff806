/*
 * Extends the refresh view with the two search outcomes: an empty-result notice that names the
 * filters, or a list of matching items.
 */
package com.brivitro.ztohand.pickup.collection.historyquery;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

import java.util.List;

public interface QueryView<T> extends IBaseRefreshView {

    void showEmptyResult(SearchDate dateFilter, String keyword, String billCode);

    void showResults(List<T> rawData);
}
