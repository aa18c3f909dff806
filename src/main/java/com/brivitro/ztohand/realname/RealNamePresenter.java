/*
 * Runs the real-name check for one sender. onComplete either submits the sender's ID number, phone
 * and name through the model or reuses a response held already, and handleResponse then branches
 * on the response's action type. The branch either reports the response to the RealNameCallback,
 * asks for confirmation in a dialog, or opens sender collection with a RealNameBean filled from
 * the response. The callback classes reach the private state through the static access methods, so
 * setCallback has to come before onComplete if results are to reach the caller.
 */
package com.brivitro.ztohand.realname;

import android.support.annotation.NonNull;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RealNameDTO;
import com.brivitro.ztohand.realname.model.RealNameModelImpl;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.realname.sender.RealNameSenderInfoActivity;
import com.brivitro.ztohand.ui.widget.dialog.ConfirmDialog;

public class RealNamePresenter {

  public static final String SCENE_CODE_01 = "zzt_real_name_01";
  public static final String SCENE_CODE_02 = "zzt_real_name_02";
  public static final String SCENE_CODE_03 = "zzt_real_name_03";

  public static final String SCENE_CODE_04 = "zzt_real_name_04";

  public static final String SCENE_CODE_05 = "zzt_real_name_05";

  public static final String SCENE_CODE_06 = "zzt_real_name_06";

  private static final String EMPTY = "";

  public static final int TYPE_SENDER = 0;
  public static final int TYPE_ZHEJIANG = 1;

  /**
   * Null until a request succeeds, unless the second constructor supplied it; onComplete uses it
   * to skip the network call.
   */
  private RealNameResponse response;
  private IBaseView       view;
  private String senderName;
  private String senderMobile;
  private String idNumber;
  /**
   * Sender data handed on to sender collection. It starts with the address and mobile from the
   * constructor, and fillRealNameDTO adds the name, ID and user fields.
   */
  private RealNameBean    realNameBean;


  public RealNamePresenter(IBaseView view, String senderName, String idNumber, String senderMobile,
                           String senderAddress) {
    this.view = view;
    this.senderName = senderName;
    this.idNumber = idNumber;
    this.senderMobile = senderMobile;
    realNameBean = new RealNameBean();
    realNameBean.setAddress(senderAddress);
    realNameBean.setSenderMobile(senderMobile);

  }


  /**
   * Passing a non-null response here makes onComplete replay handleResponse on it instead of
   * sending a request.
   */
  public RealNamePresenter(IBaseView view, String senderName, RealNameResponse response, String idNumber, String senderMobile,
      String senderAddress) {
    this.view = view;
    this.response = response;
    this.senderName = senderName;
    this.idNumber = idNumber;
    this.senderMobile = senderMobile;
    realNameBean = new RealNameBean();
    realNameBean.setAddress(senderAddress);
    realNameBean.setSenderMobile(senderMobile);
  }


  /**
   * Accessors for the callback classes. access$3500 both stores and returns the response, and
   * access$4000 restarts sender collection with the stored response's real-name info, or with
   * none.
   */
  static IBaseView access$3400(RealNamePresenter presenter) {
    return presenter.view;
  }

  static RealNameResponse access$3500(RealNamePresenter presenter, RealNameResponse response) {
    return presenter.response = response;
  }

  static RealNameResponse access$3600(RealNamePresenter presenter) {
    return presenter.response;
  }

  static void access$3700(RealNamePresenter presenter, RealNameResponse response) {
    presenter.handleResponse(response);
  }

  static String access$3800(RealNamePresenter presenter) {
    return presenter.idNumber;
  }

  static RealNameCallback access$3900(RealNamePresenter presenter) {
    return presenter.callback;
  }

  static void access$4000(RealNamePresenter presenter) {
    presenter.requestRealName(presenter.response == null ? null : presenter.response.getRealNameInfo());
  }


  /**
   * The progress shown here is dismissed by RealNamePresenter$1 on both success and failure.
   */
  private void loadData() {
    // The second constructor argument carries the scene code and the third the bill code.
    view.showProgress(EMPTY);
    new RealNameModelImpl().submitRealName(idNumber, senderMobile, senderName, new RealNamePresenter$1(this));
  }


  /**
   * A null DTO leaves realNameBean's identity fields as they were, while the ID number is always
   * written as its aydCode. Both collection paths receive a new RealNamePresenter$2 for the
   * outcome.
   */
  private void requestRealName(RealNameDTO realNameDTO) {
    if (realNameDTO != null) {
      fillRealNameDTO(realNameDTO);
    }
    realNameBean.setAydCode(idNumber);
    if (callback instanceof com.brivitro.ztohand.realname.RealNameCallback) {
      ((com.brivitro.ztohand.realname.RealNameCallback) callback).requestSender(realNameBean, new RealNamePresenter$2(this));
    } else {
      RealNameSenderInfoActivity.start(view.obtainActivity(), realNameBean, new RealNamePresenter$2(this));
    }
  }


  /**
   * Copies only the six identity fields; the address and sender mobile set by the constructor stay
   * in place.
   */
  private void fillRealNameDTO(RealNameDTO realNameDTO) {
    realNameBean.setSenderName(realNameDTO.getName());
    realNameBean.setNumberOfId(realNameDTO.getNumberOfId());
    realNameBean.setTypeOfId(realNameDTO.getTypeOfId());
    realNameBean.setUserId(realNameDTO.getUserId());
    realNameBean.setUserType(realNameDTO.getUserType());
    realNameBean.setAydUserId(realNameDTO.getAydUserId());
  }


  /**
   * Stores the response first, so the dialog's confirm and cancel read the same one. Example:
   * action type "1" with null real-name info matches no branch and ends in showErrorMessage, which
   * toasts "1" because the message passed is empty.
   */
  private void handleResponse(@NonNull RealNameResponse response) {
    this.response = response;
    // "0": the sender needs no further check; "1": the sender is on record and the courier
    // confirms the record; "2": the sender has to be registered first.
    if (response.compareActionType("0")) {
      if (callback != null) {
        callback.onResult(response);
      }
    } else if (response.compareActionType("1") && response.getRealNameInfo() != null) {
      fillRealNameDTO(response.getRealNameInfo());
      showConfirmDialog();
    } else if (response.compareActionType("2")) {
      requestRealName(response.getRealNameInfo());
    } else {
      showErrorMessage(response.getActionType(), EMPTY);
    }
  }


  /**
   * A null or empty message makes the toast show the code instead; after that, any callback is
   * told of cancellation with TYPE_SENDER.
   */
  private void showErrorMessage(String code, String message) {
    view.toast(message == null || EMPTY.equals(message) ? String.valueOf(code) : message);
    if (callback != null) {
      callback.onCancel(TYPE_SENDER);
    }
  }


  private void showConfirmDialog() {
    String message = RealNameBean.getSecureName(realNameBean.getSenderName()) + " "
        + RealNameBean.getSecureIdentityCard(realNameBean.getNumberOfId());
    new ConfirmDialog(view.obtainContext(), message, new RealNamePresenter$3(this)).show();
  }


  /**
   * A response already held is replayed, so calling this again after a successful request does not
   * submit a second time.
   */
  public void onComplete() {
    if (response == null) {
      loadData();
    } else {
      handleResponse(response);
    }
  }


  public void setCallback(RealNameCallback callback) {
    this.callback = callback;
    if (callback instanceof com.brivitro.ztohand.realname.RealNameCallback) {
      ((com.brivitro.ztohand.realname.RealNameCallback) callback).setBillCode(idNumber);
    }
  }

  private RealNameCallback callback;

  /**
   * onResult receives the accepted response (action "0", or a confirmed "1"); every onCancel call
   * made in this presenter passes TYPE_SENDER.
   */
  public interface RealNameCallback {
    void onResult(RealNameResponse response);

    void onCancel(int realNameScene);
  }
}
