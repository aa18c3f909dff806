/*
 * Builds the header shown above the batch record list and keeps the BatchRecordView in step with
 * it. It inflates its own layout, binds the widgets with ButterKnife, and passes this header to a
 * new HeaderPresenterImpl. Taps, picked senders and refresh requests go to that presenter. The
 * sender and real-name data are handed to the view each time they are shown. release unbinds the
 * widgets and drops the view, and after that the methods that check the view do nothing.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.header;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.customer.CustomerListActivity;
import com.brivitro.ztohand.customer.SenderActivity;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.BatchRecordView;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.sender.RealNameSenderCallback;
import com.brivitro.ztohand.realname.sender.RealNameSenderInfoActivity;
import com.brivitro.ztohand.utils.SpanBuilder;

public class MatchManualRecordHeader implements HeaderView {


    //        实名相关
    @BindView(R.id.tvRealNameOperation)
    TextView tvRealNameOperation;//-> 实名？去实名！
    /**
     * Bound fields are valid only between the ButterKnife bind in the constructor and release.
     */
    @BindView(R.id.conRealName)
    ConstraintLayout conRealName;
    @BindView(R.id.tvRealNameInfo)
    TextView tvRealNameInfo;
    @BindView(R.id.tv_receiver_number)
    TextView tvReceiverNumber;	 		//	-> 收件人数量 [默认隐藏]

    //        发件人相关
    @BindView(R.id.tvSenderHint)
    TextView tvSenderHint;//占位符
    @BindView(R.id.tvSenderName)
    TextView tvSenderName;	//发件人姓名
    @BindView(R.id.tvSenderPhone)
    TextView tvSenderPhone;	//手机号码
    @BindView(R.id.tvSenderAddress)
    TextView tvSenderAddress;        //	-> 发件人地址

    /**
     * Inflated with no parent, so the adapter's header container supplies its layout params.
     */
    private View headerView;
    /**
     * Cleared by release; methods that check it for null then become no-ops.
     */
    private BatchRecordView view;
    private HeaderPresenter presenter;
    private Unbinder unbinder;

    /**
     * The view must already give a context, because inflating and binding happen here, before any
     * other call.
     */
    public MatchManualRecordHeader(BatchRecordView view) {
        this.view = view;
        this.presenter = new HeaderPresenterImpl(this);
        headerView = LayoutInflater.from(this.view.obtainContext()).inflate(R.layout.view_batch_manual_record_header, null);
        unbinder = ButterKnife.bind(this, headerView);
//        默认隐藏
        tvReceiverNumber.setVisibility(View.GONE);
    }

    @Override
    public void attachToAdapter(BaseQuickAdapter adapter) {
        // A null adapter is ignored, and the header stays detached.
        if (adapter != null) {
            adapter.setHeaderView(headerView);
        }
    }

    @Override
    public void showSender(CustomerEditRequest sender) {
        // Sends the sender to the view first, so the screen and the header agree. A null sender
        // shows the hint and hides the three fields.
        if (view != null) {
            view.setSender(sender);

//            展示发件人
            tvSenderHint.setVisibility(sender == null ? View.VISIBLE : View.GONE);
            if (sender == null) {
                tvSenderName.setVisibility(View.GONE);
                tvSenderPhone.setVisibility(View.GONE);
                tvSenderAddress.setVisibility(View.GONE);

            } else {
                tvSenderName.setVisibility(View.VISIBLE);
                tvSenderPhone.setVisibility(View.VISIBLE);
                tvSenderAddress.setVisibility(View.VISIBLE);

                tvSenderName.setText(sender.getName());
                tvSenderPhone.setText(sender.getPhoneOrSafePhone());
                // The address joins province, city, county and street with no separator.
                tvSenderAddress.setText(sender.getProfullname() + sender.getCityfullname() + sender.getCountyfullname() + sender.getCustomerAddress());
            }
        }


    }

    @Override
    public void setRealNameVisible(boolean visible) {
        conRealName.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openRealNameSender(RealNameBean bean, RealNameSenderCallback call) {
        RealNameSenderInfoActivity.start(view.obtainActivity(), bean, call);
    }

    @Override
    public void showRealNameInfo(RealNameBean bean) {
        // A bean with a non-empty userId counts as real-named. The line then reads label, masked
        // name, space, ID type, colon and masked ID number. A null bean or an empty userId shows
        // the do-it-now prompt.
        if (view != null) {
            view.saveRealName(bean);
            if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                tvRealNameOperation.setText(R.string.check_real_name);
                tvRealNameInfo.setText(R.string.real_name_label);
                tvRealNameInfo.append(RealNameBean.getSecureName(bean.getSenderName()));
                tvRealNameInfo.append(view.obtainContext().getString(R.string.space));
                tvRealNameInfo.append(bean.getTypeOfIdName());
                tvRealNameInfo.append(view.obtainContext().getString(R.string.chinese_colon));
                tvRealNameInfo.append(RealNameBean.getSecureIdentityCard(bean.getNumberOfId()));
            } else {
                tvRealNameOperation.setText(R.string.real_name_now);
                tvRealNameInfo.setText(R.string.real_name_tip);
            }
        }
    }

    @Override
    public void showReceiverCount(int count) {
        // A count of 0 hides the line, but the text is still set. For 3 it reads 共 3 条收件人信息, with
        // the number in its own colour.
        if (view != null) {
            tvReceiverNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.append("共 ", ContextCompat.getColor(view.obtainContext(), com.brivitro.ui.R.color.UI_C_999999))
                    .append(String.valueOf(count), ContextCompat.getColor(view.obtainContext(), com.brivitro.ui.R.color.UI_C_FF7E00))
                    .append(" 条收件人信息", ContextCompat.getColor(view.obtainContext(), com.brivitro.ui.R.color.UI_C_999999));

            tvReceiverNumber.setText(spanBuilder.build());
        }
    }

    @Override
    public void showToastRes(@StringRes int resId) {
        if (view != null) {
            view.toast(resId);
        }
    }

    @Override
    public void showToast(String msg) {
        if (view != null) {
            view.toast(msg);
        }
    }

    @Override
    public void resetView() {
        // The order matters: the cleared state is pushed to the view first, and presenter.refresh
        // runs last. The real-name section stays hidden when MyAppLike.isZheJiang() is true.
        showSender((CustomerEditRequest) null);
        setRealNameVisible(!MyAppLike.isZheJiang());
        showRealNameInfo((RealNameBean) null);
        showReceiverCount(0);
        presenter.refresh();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Needs result code 1100, request code 1001 and non-null data. Both launches in this class
        // use 1001, so a sender from the address book or from the editor arrives here. The "data"
        // extra is cast to CustomerEditRequest.
        if (1100 == resultCode && requestCode == 1001 && data != null) {
            presenter.onSenderSelected((CustomerEditRequest) data.getSerializableExtra("data"));
        }
    }

    @Override
    public void release() {
        // A second call does nothing, because unbinder and view are both nulled.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (view != null) {
            view = null;
        }
    }

    @OnClick({R.id.conSender, R.id.frameSenderAddressBook, R.id.tvRealNameOperation})
    public void onViewClicked(View view) {
        // The parameter shadows the field, so the BatchRecordView is reached as this.view.
        switch (view.getId()) {

//            发件人点击事件
            case R.id.conSender:
                presenter.onSenderClicked();
                break;

//                展开发件人地址薄
            case R.id.frameSenderAddressBook:
                if (this.view != null) {
                    // The result goes to the host activity with request code 1001.
                    // handleActivityResult sees it only if that activity passes it on.
                    Intent intent = new Intent(this.view.obtainContext(), CustomerListActivity.class);
                    intent.putExtra("type", -1);
                    intent.putExtra("EXTRA_SHOW_CUSTOMER_DETAIL", 1);
                    this.view.obtainActivity().startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tvRealNameOperation:
                presenter.onRealNameClicked();
                break;
            default:
                break;
        }
    }

    //    跳转发件人提供方法
    @Override
    public void openSenderEditor(CustomerEditRequest sender) {
        // The sender is optional and goes in as "data". The same request code 1001 sends the
        // result down the address-book path.
        Intent intent = new Intent(view.obtainContext(), SenderActivity.class);
        if (sender != null) {
            intent.putExtra("data", sender);
        }
        intent.putExtra("type", -1);
        intent.putExtra("isElec", true);
        view.obtainActivity().startActivityForResult(intent, 1001);
    }
}
