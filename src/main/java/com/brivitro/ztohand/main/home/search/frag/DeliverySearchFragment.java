/*
 * Shows one search result as a receiver card and a sender card, built from the SearchItem and
 * status that newInstance puts in the arguments and initView reads back before handing them to
 * bindData. Taps on the receiver card route by status to a pending-delivery, problem,
 * express-query or agent-sign screen. Taps on the sender card ask SearchPresenter for the order
 * record, which showOrderRecord opens. The phone and message icons build a call or SMS request
 * from the current searchItem. searchItem, status and waybill are state shared by these handlers,
 * and waybill comes only from setWaybill, so it must be set before binding for the sender card to
 * show it.
 */
package com.brivitro.ztohand.main.home.search.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.api.entity.response.SearchItem;
import com.brivitro.ztohand.call.CallManager;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.delivery.SmsSendManager;
import com.brivitro.ztohand.delivery.problemparts.api.entity.TagInfo;
import com.brivitro.ztohand.delivery.problemparts.detail.ProblemDetailActivity;
import com.brivitro.ztohand.delivery.task.agentdetail.AgentSignDetailActivity;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.pendingdeliverydetail.PendingDeliveryDetailActivity;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderRecordDetailActivity;
import com.brivitro.ztohand.query.express.ExpressQueryManager;
import com.brivitro.ztohand.query.express.ExpressWebActivity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeliverySearchFragment extends BaseFragment implements OrderRecordListener {

    @BindView(R.id.name)
    TextView iReceiverName;
    @BindView(R.id.mobile)
    TextView iReceiverMobile;
    @BindView(R.id.address)
    TextView iReceiverAddress;

    @BindView(R.id.callMobile)
    ImageView callMobile;
    @BindView(R.id.waybill)
    TextView iWaybill;
    @BindView(R.id.sendMessage)
    ImageView sendMessage;
    @BindView(R.id.cl_search_delivery)
    ConstraintLayout cl_search_delivery;
    @BindView(R.id.tvHeadLeftFlag)
    TextView tvHeadLeftFlag;
    @BindView(R.id.linSpecialService)
    LinearLayout linSpecialService;
    @BindView(R.id.tv_send_request)
    TextView tv_send_request;

    @BindView(R.id.cl_search_sender)
    ConstraintLayout cl_search_sender;
    @BindView(R.id.sender_name)
    TextView sender_name;
    @BindView(R.id.sender_mobile)
    TextView sender_mobile;
    @BindView(R.id.sender_address)
    TextView sender_address;
    @BindView(R.id.sender_waybill)
    TextView sender_waybill;


    private Callback2 callback;
    private SearchItem searchItem;
    /**
     * Bill number set through setWaybill. It is shown on the sender card and used for the express
     * query in the 签收 case, separately from searchItem's own bill code.
     */
    private String waybill;
    /**
     * Status label from the arguments. The receiver-card click matches it against fixed labels,
     * and a value that matches none opens nothing.
     */
    private String status;


    @OnClick({R.id.callMobile, R.id.sendMessage,R.id.cl_search_delivery,R.id.cl_search_sender,R.id.sender_sendMessage,R.id.sender_callMobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_search_sender:
                logPageAction("Click_Consignee");
                // Asks SearchPresenter for the order detail of this bill. The presenter is built
                // with this fragment, which is the OrderRecordListener whose showOrderRecord takes
                // such a detail.
                if (searchItem != null) {
                    loadBillDetail(searchItem);
                }
                break;
            case R.id.sender_sendMessage:
                sendSms(searchItem.getSenderInfo().getSenderMobile());
                break;
            case R.id.sender_callMobile:
                startVoipCall(searchItem.getSenderInfo().getSenderName(), searchItem.getSenderInfo().getSenderMobile());
                break;
            case R.id.cl_search_delivery:
                logPageAction("Click_sender");
                if (searchItem != null) {
                    // Status picks the detail screen: 派件 and 问题件 convert the item with
                    // buildDeliveryTask, 签收 opens a web query for waybill, and the two agent
                    // labels open the agent-sign detail by bill code.
                    switch (status) {
                        case "派件":
                            PendingDeliveryDetailActivity.start(obtainActivity(), buildDeliveryTask(searchItem));
                            break;
                        case "问题件":
                            ProblemDetailActivity.start(getActivity(), buildDeliveryTask(searchItem));
                            break;
                        case "签收":
                            // The query opens only when waybill is non-empty and passes
                            // allBillRule. It is recorded in ExpressQueryManager before the page
                            // starts, with the bill appended to the query URL.
                            if (!TextUtils.isEmpty(waybill) && RuleUtil.allBillRule(waybill)) {
                                ExpressQueryManager.recordQuery(waybill);
                                ExpressWebActivity.start(obtainActivity(), "快件查询", WebUrls.EXPRESS_QUERY_URL + waybill);
                            }
                            break;
                        // Falls through, so both labels lead to the same agent-sign screen.
                        case "代理点代收":
                        case "第三方":
                            AgentSignDetailActivity.start(getActivity(), searchItem.getBillCode());
                            break;
                    }

                }
                break;
            case R.id.sendMessage:
                sendSms(searchItem.getRecMobile());
                break;
            case R.id.callMobile:
                startVoipCall(searchItem.getRecName(),searchItem.getRecMobile());
                break;
        }
    }

    /**
     * 搜索结果转换为派件任务实体
     */
    private DeliveryTaskBean buildDeliveryTask(SearchItem date) {
        // Copies the bill code and the receiver's name, address and mobile, then derives the scan
        // time, user label and value-added service list.
        DeliveryTaskBean deliveryTaskBean = new DeliveryTaskBean();
        deliveryTaskBean.setBillCode(date.getBillCode());
        deliveryTaskBean.setConsigneeName(date.getRecName());
        deliveryTaskBean.setConsigneeAddress(date.getRecAddress());
        deliveryTaskBean.setConsigneeMobile(date.getRecMobile());
        String scanDate = "";
        try {
            // Keeps the four characters that end three before the end of the date string; for a
            // 19-character value that is indexes 12 to 15. A null value, or one shorter than 7
            // characters, throws, and the catch leaves scanDate empty.
            scanDate = date.getDate().substring(date.getDate().length() - 7, date.getDate().length() - 3);
        }catch (Exception e){

        }

        deliveryTaskBean.setScanTimes(scanDate);
        if (date.getTagInfo() != null) {
            deliveryTaskBean.setUserLabel(date.getTagInfo().getTagDisplayRule());
        }
        //附加增值服务
        List<AddServiceBean> addServiceBeanList = date.getAddService();

        //明星统仓
        boolean isMxtcCodeFlag = date.getStarUnionType()!=null && ( date.getStarUnionType() == 2 || date.getStarUnionType() == 3) ;
        // Types 2 and 3 add the -66 service. It is appended only when the list is empty or its
        // last entry is not already -66, so a trailing marker is not added twice. Example: type 3
        // with an empty list ends with a single -66 entry.
        if (isMxtcCodeFlag && (addServiceBeanList.size() <= 0 || -66 != addServiceBeanList.get(addServiceBeanList.size() - 1).getVaType())) {
            AddServiceBean mxtcServiceBena = new AddServiceBean();
            mxtcServiceBena.setVaType(-66);
            addServiceBeanList.add(mxtcServiceBena);
        }
        boolean isStarUnionCode;
        // Without a type, the bill code decides through RuleUtil.isStarUnionCode. With a type,
        // only 1 and 4 count, so types 2 and 3 never add both markers.
        if (date.getStarUnionType() == null){
            isStarUnionCode = RuleUtil.isStarUnionCode(date.getBillCode());
        }else {
            isStarUnionCode = date.getStarUnionType() == 1 || date.getStarUnionType() == 4;
        }
        //统仓
        if (isStarUnionCode
                && (addServiceBeanList.size() <= 0 || (66 != addServiceBeanList.get(addServiceBeanList.size() - 1).getVaType())
                && 4 != addServiceBeanList.get(addServiceBeanList.size() - 1).getVaType())) {
            // Reached when the list is empty or its last vaType is neither 66 nor 4. Type 4 uses
            // 67 instead of 66; for example, type 4 with services ending in 5 gains a trailing 67.
            Integer vasType = 66;
            if (date.getStarUnionType() != null && date.getStarUnionType() == 4){ //统仓区域
                vasType = 67;
            }
            AddServiceBean mxtcServiceBena = new AddServiceBean();
            mxtcServiceBena.setVaType(vasType);
            addServiceBeanList.add(mxtcServiceBena);
        }

        // An empty list leaves the bean's addService unset rather than assigning an empty list.
        if (!CollectionUtil.isEmpty(addServiceBeanList)) {
            deliveryTaskBean.setAddService(addServiceBeanList);
        }
        return deliveryTaskBean;
    }

    /**
     * Created on the first sender-card tap and reused for later loads.
     */
    private SearchPresenter presenter;

    private void loadBillDetail(SearchItem date) {
        if (presenter == null) {
            presenter = new SearchPresenter(this);
        }
        presenter.loadOrderDetail(date.getBillCode());
    }

    @Override
    public void showOrderRecord(PickupDetailResponse.ResultBean result) {
        // Passes the whole result under "result" plus two flags derived from it: checkFlag is true
        // only for the string "1", and islanjian only when status equals 1.
        Intent intent = new Intent(obtainActivity(), OrderRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        bundle.putBoolean("checkFlag", "1".equals(result.getCheckFlag()));

        boolean islanjian = 1 == result.getStatus();
        bundle.putBoolean("islanjian", islanjian);

        intent.putExtras(bundle);
        obtainActivity().startActivity(intent);
    }

    private void sendSms(String mobile) {
        // Sends nothing unless there is a current item, a non-empty number and a non-empty bill
        // code. The single entry is wrapped in an array for SmsSendManager.
        if (searchItem != null && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(searchItem.getBillCode())) {
            SendSMSEntity sms = new SendSMSEntity();
            sms.setBillCode(searchItem.getBillCode());
            sms.setPhone(mobile);
            List<SendSMSEntity> smsList = new ArrayList<>();
            smsList.add(sms);
            SmsSendManager.getInstance().sendSms(getActivity(), smsList.toArray(new SendSMSEntity[smsList.size()]));
        }
    }

    private void startVoipCall(String contactUserName, String receiverNum) {
        // With no current item, the call manager receives null instead of call info.
        CallManager.getInstance().startCall(getActivity(), searchItem == null ? null : buildCallInfo(contactUserName,receiverNum));
    }

    private VoipCallInfo buildCallInfo(String contactUserName, String receiverNum) {
        VoipCallInfo callInfo = new VoipCallInfo();
        callInfo.setBillCode(searchItem.getBillCode());
        callInfo.setCalledName(contactUserName);
        callInfo.setCalledNum(receiverNum);
        callInfo.setVasList(ValueAddedUtil.toValueAddedInfos(searchItem.getAddService()));
        return callInfo;
    }

    /**
     * The keys "bean" and "status" must match the ones initView reads.
     */
    public static DeliverySearchFragment newInstance(SearchItem date, String expressStatus) {
        DeliverySearchFragment fragment = new DeliverySearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", date);
        bundle.putString("status", expressStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_search_delivery;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the page code used by logPageAction before reading the arguments back and binding.
        pageCode = "scan_Result_page";
        searchItem = (SearchItem) getArguments().getSerializable("bean");
        status = getArguments().getString("status");
        bindData(searchItem, status);
    }

    /**
     * Public so the cards can be rebound to another item. It replaces searchItem and status first,
     * and a null item returns early, leaving the views as they were.
     */
    public void bindData(SearchItem item, String status) {
        searchItem = item;
        this.status = status;
        if (null == searchItem) {
            return;
        }

        //收件人
        if (!TextUtils.isEmpty(searchItem.getRecName()) && !TextUtils.isEmpty(searchItem.getRecAddress()) && !TextUtils.isEmpty(searchItem.getRecMobile())) {
            // The receiver card is shown only when name, address and mobile are all non-empty;
            // otherwise it is hidden.
            cl_search_delivery.setVisibility(View.VISIBLE);
            iWaybill.setText(searchItem.getBillCode());
            // The header flag starts hidden, and at most one of the two checks below shows it:
            // types 2/3 and 1/4 exclude each other, and a null type never sets the first.
            tvHeadLeftFlag.setVisibility(View.GONE);

            boolean isMxtcCode = item.getStarUnionType() != null &&  ( item.getStarUnionType() == 2 ||  item.getStarUnionType() == 3 );
            if (isMxtcCode) {
                tvHeadLeftFlag.setVisibility(View.VISIBLE);
                tvHeadLeftFlag.setText(ValueAddedUtil.getVasName(-66));
            }

            boolean isStarUnionCode;
            if (item.getStarUnionType() == null){
                isStarUnionCode = RuleUtil.isStarUnionCode(item.getBillCode());
            }else {
                isStarUnionCode = item.getStarUnionType() == 1 || item.getStarUnionType() == 4;
            }
            // Type 4 shows the name for 67; other star-union cases show the name for 66.
            if (isStarUnionCode) {
                tvHeadLeftFlag.setVisibility(View.VISIBLE);
                Integer vasType = 66;
                if (item.getStarUnionType() != null && item.getStarUnionType() == 4){
                    vasType = 67;
                }
                tvHeadLeftFlag.setText(ValueAddedUtil.getVasName(vasType));
            }
            TagInfo tagInfo = searchItem.getTagInfo();
            if (tagInfo != null) {
                // Tags listed in the orange_delivery_task_suggest array are drawn orange and any
                // other non-empty tag blue. A tag object with an empty rule leaves the label's
                // visibility as it was.
                List<String> suggestReject = Arrays.asList(obtainContext().getResources().getStringArray(R.array.orange_delivery_task_suggest));
                String ruleTag = tagInfo.getTagDisplayRule();
                boolean isOrangeTag = suggestReject.contains(ruleTag);
                if (!StringUtil.isEmpty(ruleTag)) {
                    tv_send_request.setVisibility(View.VISIBLE);
                    tv_send_request.setText(ruleTag);
                    tv_send_request.setTextColor(ContextCompat.getColor(obtainContext(), isOrangeTag ? R.color.C_FF7E00 : R.color.C_0080FF));
                    tv_send_request.setBackgroundResource(isOrangeTag ? R.drawable.bg_delivery_task_suggest_orange : R.drawable.bg_delivery_task_suggest_blue);
                }
            } else {
                tv_send_request.setVisibility(View.GONE);
            }

            List<AddServiceBean> addServiceBeanList = searchItem.getAddService();

            // Clearing first stops icons from piling up across rebinds.
            linSpecialService.removeAllViews();
            if (!CollectionUtil.isEmpty(addServiceBeanList)) {
                List<Integer> drawableIds = ValueAddedUtil.getVasIcons(addServiceBeanList);
                if (!CollectionUtil.isEmpty(drawableIds)) {

                    for (Integer drawableId : drawableIds) {
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(drawableId);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Puts a left gap of 8 between icons; setMargins takes raw pixels.
                        params.setMargins(8, 0, 0, 0);
                        imageView.setLayoutParams(params);
                        linSpecialService.addView(imageView);
                    }

                }
            }

            iReceiverName.setText(searchItem.getRecName());
            iReceiverMobile.setText(searchItem.getRecMobile());
            iReceiverAddress.setText(searchItem.getRecAddress());
        } else {
            cl_search_delivery.setVisibility(View.GONE);
        }

        //寄件人
        if (searchItem.getSenderInfo() != null) {
            cl_search_sender.setVisibility(View.VISIBLE);
            // The sender card shows the waybill field, not the item's bill code.
            sender_waybill.setText(waybill);
            sender_name.setText(searchItem.getSenderInfo().getSenderName());
            sender_mobile.setText(searchItem.getSenderInfo().getSenderMobile());
            sender_address.setText(searchItem.getSenderInfo().getSenderAddress());

        } else {
            cl_search_sender.setVisibility(View.GONE);
        }
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;

    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
        void onRefresh();
    }
}
