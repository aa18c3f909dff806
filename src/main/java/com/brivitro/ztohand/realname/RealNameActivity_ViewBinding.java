/*
 * Connects the views of the real-name screen's layout to RealNameActivity's fields and click
 * handling, and later disconnects them. Construction looks up each required view by resource ID
 * under a root view, casts it to the field's widget type and assigns it into the activity. Ten of
 * the views get a debounced click listener, and every one of them forwards to the activity's
 * single onViewClicked(View), which receives the clicked view as its argument. unbind undoes all
 * of this once: it nulls the 21 activity view fields and detaches the ten listeners, so it can
 * only follow a completed constructor.
 */
package com.brivitro.ztohand.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is kept so unbind can clear them, and unbind sets
   * it to null so that a second call is detected.
   */
  private RealNameActivity target;

  /**
   * Only views that carry a click listener are kept in fields like this one, because unbind has to
   * detach each listener; views that are only read need no reference here.
   */
  private View countrySenderAddrView;

  private View countryUserInfoView;

  private View zhejiangDocumentTypeView;

  private View zhejiangMakeDocPhotoView;

  private View aboutRealnameView;

  private View scanRealnameView;

  private View clearSenderPhoneView;

  private View completeView;

  private View queryUserByPhoneView;

  private View countryLocationView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise a required lookup finds nothing and throws.
   */
  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field or method, when the
   * ID is missing under source or the view has another type. A layout change that drops or retypes
   * one of these IDs therefore fails here at bind time rather than later with a null field.
   */
  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    // Reused for every view that both fills a field and gets a listener, since the same View
    // object is needed for the cast, the stored reference and setOnClickListener.
    View view;
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.layout_country, "field 'countryLayout'", LinearLayout.class);
    target.countrySenderInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_country_sender, "field 'countrySenderInfoLayout'", LinearLayout.class);
    target.countrySenderMobile = Utils.findRequiredViewAsType(source, R.id.edt_country_sender_mobile, "field 'countrySenderMobile'", EditText.class);
    target.countrySenderName = Utils.findRequiredViewAsType(source, R.id.tv_country_sender_name, "field 'countrySenderName'", TextView.class);
    target.countryIdType = Utils.findRequiredViewAsType(source, R.id.tv_country_id_type, "field 'countryIdType'", TextView.class);
    target.countryIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_country_id_number, "field 'countryIdNumber'", TextView.class);
    // Looked up as a plain View first because it is used three ways: cast into the activity field,
    // stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_country_sender_addr, "field 'countrySenderAddr' and method 'onViewClicked'");
    target.countrySenderAddr = Utils.castView(view, R.id.tv_country_sender_addr, "field 'countrySenderAddr'", TextView.class);
    countrySenderAddrView = view;
    // The debouncing listener drops taps that follow a click in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // All ten listeners in this constructor forward the same way, so the activity's handler has
      // to branch on which view it was given.
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_user_info, "field 'countryUserInfo' and method 'onViewClicked'");
    target.countryUserInfo = Utils.castView(view, R.id.tv_country_user_info, "field 'countryUserInfo'", TextView.class);
    countryUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhejiangLayout = Utils.findRequiredViewAsType(source, R.id.layout_zhejiang, "field 'zhejiangLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhejiang_document_tpye, "field 'zhejiangDocumentType' and method 'onViewClicked'");
    target.zhejiangDocumentType = Utils.castView(view, R.id.tv_zhejiang_document_tpye, "field 'zhejiangDocumentType'", TextView.class);
    zhejiangDocumentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhejiang_make_doc_photo, "field 'zhejiangMakeDocPhotoImageView' and method 'onViewClicked'");
    target.zhejiangMakeDocPhotoImageView = Utils.castView(view, R.id.iv_zhejiang_make_doc_photo, "field 'zhejiangMakeDocPhotoImageView'", ImageView.class);
    zhejiangMakeDocPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These read-only views get an activity field and no listener, so unbind only nulls them.
    target.hzIdNumberEditText = Utils.findRequiredViewAsType(source, R.id.zhejiang_id_number, "field 'hzIdNumberEditText'", EditText.class);
    target.zhejiangSenderPhone = Utils.findRequiredViewAsType(source, R.id.edt_zhejiang_sender_phone, "field 'zhejiangSenderPhone'", EditText.class);
    target.inputBillCodeLayout = Utils.findRequiredViewAsType(source, R.id.layout_input_billcode, "field 'inputBillCodeLayout'", LinearLayout.class);
    target.billCodeEditText = Utils.findRequiredViewAsType(source, R.id.edt_billcode, "field 'billCodeEditText'", EditText.class);
    target.billCodeListLayout = Utils.findRequiredViewAsType(source, R.id.layout_billcode_list, "field 'billCodeListLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    target.realLl = Utils.findRequiredViewAsType(source, R.id.real_ll, "field 'realLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_about_realname, "field 'tvAboutRealname' and method 'onViewClicked'");
    target.tvAboutRealname = Utils.castView(view, R.id.tv_about_realname, "field 'tvAboutRealname'", TextView.class);
    aboutRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_realname, "field 'tvScanRealname' and method 'onViewClicked'");
    target.tvScanRealname = Utils.castView(view, R.id.tv_scan_realname, "field 'tvScanRealname'", TextView.class);
    scanRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear_sender_phone, "field 'relClearSenderPhone' and method 'onViewClicked'");
    target.relClearSenderPhone = Utils.castView(view, R.id.view_clear_sender_phone, "field 'relClearSenderPhone'", RelativeLayout.class);
    clearSenderPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views have a listener but no activity field, so the stored reference here is
    // the only one unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_query_user_by_phone, "method 'onViewClicked'");
    queryUserByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_country_location, "method 'onViewClicked'");
    countryLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it clears the 21 activity view
   * fields, then detaches and drops the ten stored listener views, so the binding no longer links
   * the views to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (this == null) {
      F5227fa52.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Read into a local so the guard and the clearing below use one reference while the field
    // itself is reset straight away.
    RealNameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Reset before any clearing so that a further unbind call hits the guard above.
    this.target = null;

    target.countryLayout = null;
    target.countrySenderInfoLayout = null;
    target.countrySenderMobile = null;
    target.countrySenderName = null;
    target.countryIdType = null;
    target.countryIdNumber = null;
    target.countrySenderAddr = null;
    target.countryUserInfo = null;
    target.zhejiangLayout = null;
    target.zhejiangDocumentType = null;
    target.zhejiangMakeDocPhotoImageView = null;
    target.hzIdNumberEditText = null;
    target.zhejiangSenderPhone = null;
    target.inputBillCodeLayout = null;
    target.billCodeEditText = null;
    target.billCodeListLayout = null;
    target.listView = null;
    target.realLl = null;
    target.tvAboutRealname = null;
    target.tvScanRealname = null;
    target.relClearSenderPhone = null;

    // Each listener is detached before its field is dropped. Without setOnClickListener(null), the
    // view would keep the anonymous listener, and with it the activity, alive for as long as the
    // view lives.
    countrySenderAddrView.setOnClickListener(null);
    countrySenderAddrView = null;
    countryUserInfoView.setOnClickListener(null);
    countryUserInfoView = null;
    zhejiangDocumentTypeView.setOnClickListener(null);
    zhejiangDocumentTypeView = null;
    zhejiangMakeDocPhotoView.setOnClickListener(null);
    zhejiangMakeDocPhotoView = null;
    aboutRealnameView.setOnClickListener(null);
    aboutRealnameView = null;
    scanRealnameView.setOnClickListener(null);
    scanRealnameView = null;
    clearSenderPhoneView.setOnClickListener(null);
    clearSenderPhoneView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    queryUserByPhoneView.setOnClickListener(null);
    queryUserByPhoneView = null;
    countryLocationView.setOnClickListener(null);
    countryLocationView = null;
  }
}
