/*
 * Groups the view and presenter interfaces for the payment screens: BankBindView and
 * BankCardPresenter cover showing, checking and binding a bank card, while PaymentView and
 * ReceiveMoneyPresenter cover submitting a receive-money request.
 */
package com.brivitro.ztohand.payment.shouqianba;

import android.content.Context;
import android.net.Uri;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.ztohand.api.entity.request.ReceiveMoneyRequest;

import java.io.File;

public interface PaymentContract {

    public interface BankBindView extends IOldBaseView {
        /**
         * BankCardPresenterImpl calls this with the saved values in exactly this parameter order.
         */
        void fillBankInfo(String cardNumber, String bankName, String bankArea, String bankAreaName, String branchName, String person, String phone, String area, String areaName, String streetAddress, boolean ifPhoto, String cardUrl);

        /**
         * Read by the presenter to name the card photo file in the cache directory.
         */
        String getCardNumber();

        void onBindSuccess();

        void onEmptyAddress();

        void onRealPersonPassed();

        void onUnifiedStatus(String unifiedStatus);

        void showBankName(String bankName);

        void refreshBankInfo();

        void closeView();
    }

    public interface BankCardPresenter extends IBasePresenter {
        /**
         * BankCardPresenterImpl checks the required fields in turn and toasts the first missing or
         * malformed one instead of sending.
         */
        void bindBankCard(String bankCard, String bankCardUrl, String bankCardType, String bankArea, String bankBranch, String userName, String mobile, String city, String address, String cityName, String areaName, String cardUrl, boolean ifPhoto);

        void checkRealPerson();

        Uri createPhotoUri(Context context);

        File createImageFile(Context context, String fileName);

        void loadBankInfo();

        void openBranchSelector(String bankName, String bankArea);

        void queryBankCard(String cardNumber);

        /**
         * The value is used as the activity request code when the province selector is started.
         */
        void selectProvince(int requestCode);
    }

    public interface PaymentView extends IOldBaseView {
        void onRequestDone();
    }

    public interface ReceiveMoneyPresenter extends IBasePresenter {
        void queryBankCard(String cardNumber);

        /**
         * Sends one filled-in request; its result is reported back through PaymentView.
         */
        void submitRequest(ReceiveMoneyRequest requestParams);
    }
}
