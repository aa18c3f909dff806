/*
 * Declares the view and presenter interfaces for the wallet screens: balance, withdrawal and
 * transaction records. Each screen pairs a view that extends IOldBaseView with a presenter that
 * extends IBasePresenter. BalancePresenter loads the balance through attachView, which takes a
 * separate IBaseView to close loading when done. WithdrawPresenter receives the amount and code
 * through setters, and submitWithdraw takes no arguments.
 */
package com.brivitro.ztohand.asset.wallet;

import android.content.Intent;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.api.entity.response.Accounts;
import com.brivitro.ztohand.asset.wallet.withdraw.WithdrawParams;

import java.util.List;

/**
 * It declares no methods of its own and serves only to group the nested interfaces.
 */
public interface WalletContract {

    /**
     * The balance and the in and out totals arrive as strings, together with the list of
     * withdrawal accounts.
     */
    interface BalanceView extends IOldBaseView {
        /**
         * 显示结余
         *
         * @param balance
         */
        void showBalance(String balance, String in, String out, List<Accounts> alipayAccounts);
    }

    /**
     * attachView is the call that loads the balance; its argument is the view that closes loading
     * afterwards.
     */
    interface BalancePresenter extends IBasePresenter {
        /**
         * 打开账单界面
         */
        void loadBalance();

        /**
         * 加载结余
         * @param iBaseView 加载完成后关闭加载的界面
         */
        void attachView(IBaseView iBaseView);

        /**
         * 查看出账账单
         */
        void openBills();

        /**
         * 查看入账账单
         */
        void openInBills();

        /**
         * 打开提现界面
         *
         * @param accounts
         */
        void openWithdraw(Accounts accounts);

        /**
         * 查看提现规则
         */
        void openWithdrawRules();

        /**
         * 保存结余
         *
         * @param balance
         */
        void saveBalance(String balance);

    }

    /**
     * 提现界面
     */
    interface WithdrawView extends IOldBaseView {
        void showAccount(String s, Accounts mAccount);

        void showAmount(String format);

        void showError(String msg);

        void showLoading();

        void showMessage(String msg);
    }

    /**
     * 记录界面
     */
    interface RecordView extends IOldBaseView {
        /**
         * 显示历史记录
         *
         * @param records 历史记录list
         */
        void showRecords(List<EnchashRecordData> records);

        /**
         * 显示没有数据的界面
         */
        void showEmpty();

        /**
         * 停止刷新
         */
        void stopRefresh();
    }

    /**
     * 记录界面
     */
    interface RecordPresenter extends IBasePresenter {

        /**
         * 查看记录中
         */
        void openRecords();
        /**
         * 查看记录 in
         */
        void openRecordsIn();
    }

    interface WithdrawPresenter extends IBasePresenter {

        /**
         * Form input reaches the presenter only through these setters, because submitWithdraw
         * takes no parameters.
         */
        void setAmount(double amount);

        void setCode(String vcode);

        /**
         * 加载账号
         */
        void loadAccounts();

        /**
         * 绑定账号
         */
        void bindAccount(WithdrawParams params, String msg);

        /**
         * handler result
         *
         * @param data
         */
        void handleResult(Intent data);

        /**
         * 提交申请
         */
        void submitWithdraw();
    }

}
