/*
 * Calls a history list view makes: reload, fetch the next page, and run the three search filters.
 */
package com.brivitro.ztohand.pickup.collection.historyquery;

public interface QueryPresenter {
    void refreshData();
    void loadNextPage();

    void searchKeyword(String keyword);

    void searchByDate(SearchDate wantDate);

    void searchBillCode(String billCode);
}
