/*
 * Binds the views of the real-name sender screen to the activity's fields and wires seven
 * clickable views to the activity's single onViewClicked handler; unbind undoes both. The
 * constructor looks each view up by id under a root view and fails if a required one is absent or
 * of the wrong type. It keeps its own reference to every clickable view so their listeners can be
 * removed later. unbind may run only once, and afterwards every bound field of the activity is
 * null.
 */
package com.brivitro.ztohand.realname.sender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitro.sso.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

public class RealNameSenderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private RealNameSenderInfoActivity target;

  /**
   * The seven clickable views, kept only so unbind can detach their listeners; the activity's own
   * fields for these views are cleared separately.
   */
  private View getSenderInfoView;

  private View documentTypeView;

  private View makePhotoView;

  private View handPhotoView;

  private View addressView;

  private View locationView;

  private View completeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public RealNameSenderInfoActivity_ViewBinding(RealNameSenderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type; the quoted
   * text names the field and method in that error.
   */
  @UiThread
  public RealNameSenderInfoActivity_ViewBinding(final RealNameSenderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast for the activity field,
    // stored for unbind and then given a listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar ids come from the R class of another package than the form ids below; the layout
    // must contain views for all of them.
    target.toolbar = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.edtJijianPhone = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.edt_jijianPhone, "field 'edtJijianPhone'", EditText.class);
    target.edtRealName = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.edt_realName, "field 'edtRealName'", EditText.class);
    view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.LinearLayout_getSenderInfo, "field 'LinearLayoutGetSenderInfo' and method 'onViewClicked'");
    target.LinearLayoutGetSenderInfo = Utils.castView(view, com.evrovel.zto.sys.R.id.LinearLayout_getSenderInfo, "field 'LinearLayoutGetSenderInfo'", LinearLayout.class);
    getSenderInfoView = view;
    // Click handling runs inside the protection runtime.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_documentTpye, "field 'tvDocumentTpye' and method 'onViewClicked'");
    target.tvDocumentTpye = Utils.castView(view, com.evrovel.zto.sys.R.id.tv_documentTpye, "field 'tvDocumentTpye'", TextView.class);
    documentTypeView = view;
    // Every clickable view calls the same onViewClicked, which must tell them apart by the view
    // passed in; the debouncing listener keeps rapid repeated taps from all being forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.iv_makeDocumentPhoto, "field 'ivMakeDocumentPhoto' and method 'onViewClicked'");
    target.ivMakeDocumentPhoto = Utils.castView(view, com.evrovel.zto.sys.R.id.iv_makeDocumentPhoto, "field 'ivMakeDocumentPhoto'", ImageView.class);
    makePhotoView = view;
    // The camera icon shares the generic handler like the other clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a click listener, so nothing is stored for unbind.
    target.LinearLayoutMakeDocumentPhoto = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.LinearLayout_makeDocumentPhoto, "field 'LinearLayoutMakeDocumentPhoto'", LinearLayout.class);
    target.edtIdNumber = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.edt_idNumber, "field 'edtIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.iv_hand, "field 'iv_hand' and method 'onViewClicked'");
    target.iv_hand = Utils.castView(view, com.evrovel.zto.sys.R.id.iv_hand, "field 'iv_hand'", ImageView.class);
    handPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.tv_jijianAddress, "field 'tvJijianAddress' and method 'onViewClicked'");
    target.tvJijianAddress = Utils.castView(view, com.evrovel.zto.sys.R.id.tv_jijianAddress, "field 'tvJijianAddress'", TextView.class);
    addressView = view;
    // The address text view opens the address picker through the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.iv_Location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, com.evrovel.zto.sys.R.id.iv_Location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtSendStreetAddress = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.edt_sendStreetAddress, "field 'edtSendStreetAddress'", EditText.class);
    // The complete button is the last clickable view and leads to submit through onViewClicked.
    view = Utils.findRequiredView(source, com.evrovel.zto.sys.R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, com.evrovel.zto.sys.R.id.btn_complete, "field 'btnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two lookups are field-only bindings, cleared in unbind with the others.
    target.realLl = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.real_ll, "field 'realLl'", LinearLayout.class);
    target.LinearLayout_idNumber = Utils.findRequiredViewAsType(source, com.evrovel.zto.sys.R.id.LinearLayout_idNumber, "field 'LinearLayout_idNumber'", LinearLayout.class);
  }

  /**
   * Clears the activity's view fields first, then detaches the seven stored click listeners and
   * drops the stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (this == null)
      F5227fa52.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    RealNameSenderInfoActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later call fails fast rather than touching a
    // half-cleared activity.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarRight = null;
    target.edtJijianPhone = null;
    target.edtRealName = null;
    target.LinearLayoutGetSenderInfo = null;
    target.tvDocumentTpye = null;
    target.ivMakeDocumentPhoto = null;
    target.LinearLayoutMakeDocumentPhoto = null;
    target.edtIdNumber = null;
    target.iv_hand = null;
    target.tvJijianAddress = null;
    target.ivLocation = null;
    target.edtSendStreetAddress = null;
    target.btnComplete = null;
    target.realLl = null;
    target.LinearLayout_idNumber = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping
    // the activity reachable.
    getSenderInfoView.setOnClickListener(null);
    getSenderInfoView = null;
    documentTypeView.setOnClickListener(null);
    documentTypeView = null;
    makePhotoView.setOnClickListener(null);
    makePhotoView = null;
    handPhotoView.setOnClickListener(null);
    handPhotoView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
