/*
 * Pairs a view and a presenter for problem parts. The presenter loads data, searches by number and
 * removes by problem code; the view shows history, P data and single S items.
 */
package com.brivitro.ztohand.ui;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;

public interface ProblemPartsContract {

    interface ProblemView<P, S> extends IOldBaseView {

        void showHistory(HistoryBean historyBean);

        void showData(P data);

        void showItem(S data);

        void removeItem(S data);
    }

    interface ProblemPresenter extends IBasePresenter {
        void loadData();

        void search(String number);

        void remove(String problemCode);
    }
}
