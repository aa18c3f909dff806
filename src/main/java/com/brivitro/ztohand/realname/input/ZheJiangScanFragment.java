/*
 * Scanner screen that builds a list of waybill numbers for real-name entry. Scan results go
 * through submitCodes, which validates them, removes duplicates, caps the list, adds new codes to
 * the top and asks the model for receiver phones. ReceiverPhoneCallback then fills the phones in.
 * The item list belongs to the bound RealNameModel and is shared with the list adapter, so
 * bindModel must be called before initView. Stopping the scan notifies the done listener.
 */
package com.brivitro.ztohand.realname.input;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;

import com.brivitro.scanner.fragment.BaseScannerFragment;
import com.brivitro.ztohand.realname.model.RealNameModel;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;
import android.text.TextUtils;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.realname.model.data.ReqReceiverPhone;
import java.util.ArrayList;

/**
 * <p>描述：浙江实名扫描Fragment</p>
 */
public class ZheJiangScanFragment extends BaseScannerFragment<String> {

    private static final String STRING_POOL = "5LiN56ym5ZCI6L+Q5Y2V5Y+36KeE5YiZ~5Liq5Y2V5Y+3LA==~5Liq5Y2V5Y+35bey5a2Y5Zyo~5Y2V5Y+3~5bey5a2Y5Zyo~5pyA5aSa5o+Q5LqkNTDmnaE=~5pys5qyh5re75Yqg~";

    protected RealNameModel model;
    protected ListView listView;             // 列表控件
    protected BaseListAdapter<ZheJiangItemBean> adapter; // listview适配器
    protected String code;
    protected ScanDoneListener doneListener;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_scanby_zhejiang;
    }
    /**
     * 完成回调
     */
    public interface ScanDoneListener {
        void onDone();
    }

    /**
     * 根据单号找到对应item
     * @param code  运单号
     * @return 对应item对象
     */
    public ZheJiangItemBean findItem(String code, boolean isComplete) {
       // Without a bound model or a code, nothing can match.
       if (model == null || code == null) {
           return null;
       }
       for (ZheJiangItemBean item : model.getZheJiangItems()) {
           // With isComplete true, a match also needs a non-empty receiver mobile. With false, any
           // item with an equal bill code matches.
           if (code.equals(item.getBillCode()) && (!isComplete || !TextUtils.isEmpty(item.getReceiverMobile()))) {
               return item;
           }
       }
       return null;
    }

    @Override
    public void onScanStart() {
      this.code = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       listView = mRootView.findViewById(R.id.realName_gj_lv);
       // This is the same list object the model holds, so later changes in submitCodes show after
       // notifyDataSetChanged. If the model is not bound yet, the adapter gets its own empty list.
       adapter = new ZheJiangItemAdapter(getActivity(), model == null ? new ArrayList<ZheJiangItemBean>() : model.getZheJiangItems());
       listView.setAdapter(adapter);
    }
    /**
     * @param listener 监听器
     */
    public void bindModel(RealNameModel model, final ScanDoneListener listener) {
       this.model = model;
       this.doneListener = listener;
    }

    @Override
    public void onScanError(Exception e) {
        toast(e == null ? "" : e.getMessage());
    }

    @Override
    public void onScanResult(String text, Bitmap mBitmap) {
      List<String> codes = new ArrayList<>();
      codes.add(text);
      submitCodes(codes);
    }

    /**
     * @param codes 运单号
     */
    public void submitCodes(List<String> codes) {
       // With no model, the scan is only restarted and the codes are dropped.
       if (model == null) {
           restartScanDelayed(200);
           return;
       }
       List<String> added = new ArrayList<>();
       int repeated = 0;
       for (String data : codes) {
           // The limit is checked before each code. Example: with 49 items and 3 new codes, one is
           // added and the loop stops with a "50 at most" toast.
           if (model.getZheJiangItems().size() >= 50) {
               toast("最多提交50条");
               break;
           }
           // Invalid codes are counted neither as added nor as repeated.
           if (!model.validateCode(data)) {
               toast("不符合运单号规则");
           } else if (findItem(data, false) != null) {
               repeated++;
               // A single-code scan names the duplicate directly. For batches, duplicates are only
               // counted for the summary toast.
               if (codes.size() == 1) {
                   toast("单号" + data + "已存在");
               }
           } else {
               ZheJiangItemBean item = new ZheJiangItemBean();
               item.setBillCode(data);
               // Newest items go to the top, and code remembers the last one added in this call.
               model.getZheJiangItems().add(0, item);
               added.add(data);
               code = data;
           }
       }
       // Example: a batch of 5 with 3 new and 2 repeated shows "added 3 numbers, 2 numbers already
       // exist". A batch with nothing new shows no summary.
       if (codes.size() > 1 && !added.isEmpty()) {
           toast("本次添加" + added.size() + "个单号," + repeated + "个单号已存在");
       }
       adapter.notifyDataSetChanged();
       restartScanDelayed(200);
       // The phone lookup covers only codes added in this call. ReceiverPhoneCallback fills them
       // asynchronously without overwriting numbers already typed in.
       if (!added.isEmpty()) {
           ReqReceiverPhone request = new ReqReceiverPhone();
           request.setBillCodes(added);
           model.queryReceiverByPhone(request, new ReceiverPhoneCallback(this));
       }
    }

    @Override
    public void onScanResults(List<String> list, Bitmap bitmap) {
        submitCodes(list);
    }

    @Override
    public void onScanStop() {
      if (doneListener != null) {
          doneListener.onDone();
      }
    }
}
