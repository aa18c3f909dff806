/*
 * Drives the bank card binding screen. It validates form input, calls ApiClient for the saved bank
 * info, the bank name of a card number, the province list and the bind itself, and reports every
 * outcome to the BankBindView as toasts or view callbacks. Each request except loadBankInfo opens
 * a progress dialog and dismisses it in both the response and failure paths. The province list is
 * cached after the first successful fetch, so later selections open the selector without a
 * request. Selectors and face comparison are started from the context cast to Activity, and the
 * photo helpers prepare a cache file named by card number and turn an existing image upright by
 * its EXIF orientation.
 */
package com.brivitro.ztohand.payment.shouqianba;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.xunfei.voice.controller.RegularUtils;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.ApiClient;
import com.brivitro.ztohand.api.entity.request.ReceiveMoneyRequest;
import com.brivitro.ztohand.api.entity.response.NetWorkStatusResponse;
import com.brivitro.ztohand.payment.entity.BankProvinceInfo;
import com.brivitro.ztohand.payment.shouqianba.bankaddress.BankProvinceActivity;
import com.brivitro.ztohand.utils.RealPersonManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

@NBSInstrumented
public class BankCardPresenterImpl extends BasePresenterImpl implements PaymentContract.BankCardPresenter {
    /**
     * Host screen; it is cast to Activity to start selectors and face comparison, so it must be an
     * Activity or those calls throw ClassCastException.
     */
    private Context context;
    /**
     * The view passed to the constructor, cast to BankBindView; a view of any other type fails at
     * construction.
     */
    PaymentContract.BankBindView view;
    /**
     * Province cache, created empty and never reassigned; selectProvince fills it once and
     * openProvinceSelector passes it to the province screen.
     */
    private List<BankProvinceInfo> provinces;

    public BankCardPresenterImpl(Context context, IOldBaseView view) {
        super(context, view);
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.context = context;
        this.view = (PaymentContract.BankBindView) view;
        this.provinces = new ArrayList();
    }

    /**
     * Fetches the user's saved bank details; no progress dialog is shown, and failures only toast.
     */
    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public void loadBankInfo() {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ApiClient.getInstance().getNetWorkStatus(new NetCallback() { // from class: com.brivitro.ztohand.payment.shouqianba.BankCardPresenterImpl.1
            {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
            }

            public void handleResponse(Response<NetWorkStatusResponse> response) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // A failed status shows the server message and skips both the fill and the
                // verification paths.
                if (!response.isStatus()) {
                    BankCardPresenterImpl.this.view.toast(response.getMessage());
                } else {
                    NetWorkStatusResponse data = response.getResult();
                    // A successful reply with no result means no bank info to show, so the flow
                    // moves to real-person verification instead of filling the form.
                    if (data == null) {
                        BankCardPresenterImpl.this.checkRealPerson();
                    } else {
                        // Arguments are positional and follow fillBankInfo's declared order;
                        // reordering them would put values into the wrong form fields.
                        BankCardPresenterImpl.this.view.fillBankInfo(data.getBankCard(), data.getBankName(), data.getBankArea(), data.getBankAreaName(), data.getBranchName(), data.getHolder(), data.getBankCellphone(), data.getArea(), data.getAreaName(), data.getStreetAddress(), data.isIfPhoto(), data.getCardURL());
                        // Called only after the form is filled, and only when data exists.
                        BankCardPresenterImpl.this.view.onUnifiedStatus(data.getUnifiedStatus());
                    }
                }
            }

            @Override // com.brivitro.base.net.callback.NetCallback
            public void onFail(int code, String msg) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // Prefixing an empty string turns a null message into the text null rather than
                // passing null to toast.
                BankCardPresenterImpl.this.view.toast("" + msg);
            }

            @Override // com.brivitro.base.net.callback.NetCallback
            public void onSuccess(Object data) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                // onSuccess gets an untyped object; it is cast to Response and handed to the typed
                // handler, so any other payload throws ClassCastException.
                handleResponse((Response) data);
            }
        });
    }

    /**
     * Looks up the bank name for a card number; null or empty input is rejected with a toast
     * before any dialog or request.
     */
    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public void queryBankCard(String cardNumber) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(cardNumber)) {
            this.view.toast("请输入银行卡号");
            return;
        }
        // The dialog is captured by the callback below, which dismisses it on success or failure.
        final ProgressDialog dialog = this.view.progress("正在查询...");
        ApiClient.getInstance().queryBankName(cardNumber, new NetCallback() { // from class: com.brivitro.ztohand.payment.shouqianba.BankCardPresenterImpl.2
            {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
            }

            public void handleResponse(Response<String> response) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // Dismissed first so the dialog closes whatever the status turns out to be.
                dialog.dismiss();
                if (!response.isStatus()) {
                    BankCardPresenterImpl.this.view.toast(response.getMessage());
                    return;
                }
                String data = response.getResult();
                // A success status with an empty name is treated as an unrecognised card number.
                if (TextUtils.isEmpty(data)) {
                    BankCardPresenterImpl.this.view.toast("请检查卡号是否正常");
                } else {
                    BankCardPresenterImpl.this.view.showBankName(data);
                }
            }

            @Override // com.brivitro.base.net.callback.NetCallback
            public void onFail(int code, String msg) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                dialog.dismiss();
                BankCardPresenterImpl.this.view.toast("" + msg);
            }

            @Override // com.brivitro.base.net.callback.NetCallback
            public void onSuccess(Object data) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                handleResponse((Response) data);
            }
        });
    }

    /**
     * Opens the province selector with the given request code, fetching the list from the server
     * only while the cache is empty.
     */
    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public void selectProvince(final int code) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<BankProvinceInfo> cachedProvinces = this.provinces;
        // Cache hit: the stored list is reused with no dialog and no request.
        if (cachedProvinces != null && !cachedProvinces.isEmpty()) {
            openProvinceSelector(code);
            return;
        }
        final ProgressDialog dialog = this.view.progress("正在获取地址...");
        ApiClient.getInstance().getBankProvinces(new NetCallback() { // from class: com.brivitro.ztohand.payment.shouqianba.BankCardPresenterImpl.3
            {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
            }

            public void handleResponse(Response<List<BankProvinceInfo>> response) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                dialog.dismiss();
                if (!response.isStatus()) {
                    BankCardPresenterImpl.this.view.toast("" + response.getMessage());
                    return;
                }
                List<BankProvinceInfo> data = response.getResult();
                // A null or empty list is reported and nothing is cached, so the next call fetches
                // again.
                if (data == null || data.isEmpty()) {
                    BankCardPresenterImpl.this.view.toast("地址为空");
                    return;
                }
                // Appended to the cache, which was empty when this request was sent; later calls
                // then take the cached path.
                BankCardPresenterImpl.this.provinces.addAll(data);
                BankCardPresenterImpl.this.openProvinceSelector(code);
            }

            @Override // com.brivitro.base.net.callback.NetCallback
            public void onFail(int errorCode, String msg) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                dialog.dismiss();
                BankCardPresenterImpl.this.view.toast("" + msg);
            }

            @Override // com.brivitro.base.net.callback.NetCallback
            public void onSuccess(Object data) {
                if (this == null) {
                    AccessGuard.onNullReference();
                }
                Exist.started();
                handleResponse((Response) data);
            }
        });
    }

    /**
     * Requires both a bank name and an area, checked in that order; otherwise it sends them in a
     * ReceiveMoneyRequest under SELECT_BRANCH_KEY to SelectBankInfoActivity, and the result comes
     * back to the host's onActivityResult with request code 202.
     */
    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public void openBranchSelector(String bankName, String bankArea) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(bankName)) {
            this.view.toast("请获取开户行");
        } else if (TextUtils.isEmpty(bankArea)) {
            this.view.toast("请选择开户地区");
        } else {
            Intent intent = new Intent(this.context, SelectBankInfoActivity.class);
            Bundle bundle = new Bundle();
            ReceiveMoneyRequest params = new ReceiveMoneyRequest();
            params.setBankName(bankName);
            params.setBankArea(bankArea);
            bundle.putSerializable("SELECT_BRANCH_KEY", params);
            intent.putExtras(bundle);
            ((Activity) this.context).startActivityForResult(intent, 202);
        }
    }

    /**
     * Checks the required fields in a fixed order and toasts only the first problem; for example
     * an empty card number with an empty photo shows just the card prompt.
     */
    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public void bindBankCard(String bankCard, String bankCardUrl, String bankCardType, String bankArea, String bankBranch, String userName, String mobile, String city, String address, String cityName, String areaName, String cardUrl, boolean ifPhoto) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(bankCard)) {
            this.view.toast("请输入卡号");
        } else if (TextUtils.isEmpty(bankCardUrl)) {
            this.view.toast("请拍银行卡照片！");
        } else if (TextUtils.isEmpty(bankCardType)) {
            this.view.toast("请选择开户银行");
        } else if (TextUtils.isEmpty(bankArea)) {
            this.view.toast("请选择开户地区");
        } else if (TextUtils.isEmpty(bankBranch)) {
            this.view.toast("请选择开户支行");
        } else if (TextUtils.isEmpty(userName)) {
            this.view.toast("请输入开户人姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            this.view.toast("请输入银行预留手机号");
        } else if (!RegularUtils.isPhoneNo(mobile)) {
            this.view.toast("手机号格式错误");
        } else if (TextUtils.isEmpty(city)) {
            this.view.toast("请选择区县地址");
        } else if (TextUtils.isEmpty(address)) {
            this.view.toast("请输入详细地址");
        } else {
            // The token is taken from the online user held by UserManager; an empty token stops
            // submission with a generic failure toast before any dialog is shown.
            String accessToken = ((UserManager) ManagerContainer.get(UserManager.class)).getOnLineUser().getToken();
            if (TextUtils.isEmpty(accessToken)) {
                this.view.toast("提交失败！");
                return;
            }
            final ProgressDialog dialog = this.view.progress("正在绑定...");
            // The token goes after mobile in the request arguments, not in this method's own
            // parameter order, so keep positions aligned with ApiClient.bindBankCard.
            ApiClient.getInstance().bindBankCard(bankCard, bankCardUrl, bankCardType, bankArea, bankBranch, userName, mobile, accessToken, city, address, cityName, areaName, cardUrl, new NetCallback() { // from class: com.brivitro.ztohand.payment.shouqianba.BankCardPresenterImpl.4
                {
                    if (this == null) {
                        AccessGuard.onNullReference();
                    }
                    Exist.started();
                }

                public void handleResponse(Response<String> response) {
                    if (this == null) {
                        AccessGuard.onNullReference();
                    }
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;
                    dialog.dismiss();
                    if (!response.isStatus()) {
                        BankCardPresenterImpl.this.view.toast("" + response.getMessage());
                        return;
                    }
                    // onBindSuccess is reached only on a success status; the result content is not
                    // read.
                    BankCardPresenterImpl.this.view.onBindSuccess();
                }

                @Override // com.brivitro.base.net.callback.NetCallback
                public void onFail(int code, String msg) {
                    if (this == null) {
                        AccessGuard.onNullReference();
                    }
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;
                    dialog.dismiss();
                    BankCardPresenterImpl.this.view.toast("" + msg);
                }

                @Override // com.brivitro.base.net.callback.NetCallback
                public void onSuccess(Object data) {
                    if (this == null) {
                        AccessGuard.onNullReference();
                    }
                    Exist.started();
                    handleResponse((Response) data);
                }
            });
        }
    }

    /**
     * Starts BankProvinceActivity with the cached list under BANK_ADDRESS_LIST; the cast to
     * Serializable holds because the constructor creates an ArrayList.
     */
    private void openProvinceSelector(int code) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent(this.context, BankProvinceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BANK_ADDRESS_LIST", (Serializable) this.provinces);
        intent.putExtras(bundle);
        ((Activity) this.context).startActivityForResult(intent, code);
    }

    /**
     * Starts face comparison when verification is still needed, otherwise reports success to the
     * view directly.
     */
    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public void checkRealPerson() {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The literal release equals none of qa, dev or debug, so those three checks are always
        // true and only the stored isDoneRealPerson flag decides.
        if (!ShareManager.getInstance().getUserInfo().isDoneRealPerson() && !"release".equals("qa") && !"release".equals("dev") && !"release".equals("debug")) {
            // The comparison result goes to a BankCardPresenterImpl$5 built around this presenter.
            RealPersonManager.startFaceCompare((Activity) this.context, new BankCardPresenterImpl$5(this));
        } else {
            this.view.onRealPersonPassed();
        }
    }

    /**
     * Returns fileName in the app's external cache directory, creating an empty file if absent; an
     * IOException is only printed, so the returned file may not exist.
     */
    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public File createImageFile(Context context, String fileName) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(context.getExternalCacheDir(), fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override // com.brivitro.ztohand.payment.shouqianba.PaymentContract.BankCardPresenter
    public Uri createPhotoUri(Context context) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Uri uri;
        // The file name comes from the view's current card number, e.g. 1234 gives 1234.jpg in the
        // cache directory, so the same number reuses the same file.
        File file = createImageFile(context, this.view.getCardNumber() + ".jpg");
        // A new empty file has no readable orientation and gives 0, so it goes straight to a Uri;
        // an existing rotated photo is rewritten upright in place first.
        int degree = getPhotoRotation(file.getAbsolutePath());
        if (degree == 0) {
            uri = Uri.fromFile(file);
        } else {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath());
            Matrix m = new Matrix();
            m.postRotate(degree);
            // The full bitmap is rotated with filtering; for 90 or 270 the width and height swap.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            // The rotated image overwrites the original file, so the Uri below points at the
            // upright version.
            FileUtil.bitmap2file(newBitmap, file);
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Maps the EXIF Orientation tag to degrees: 3 gives 180, 6 gives 90 and 8 gives 270; any other
     * value, a missing tag (read as 1) or a read error gives 0.
     */
    private int getPhotoRotation(String filePath) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int degree = 0;
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
