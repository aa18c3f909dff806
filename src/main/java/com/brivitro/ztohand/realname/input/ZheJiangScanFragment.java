package com.brivitro.ztohand.realname.input;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;

import com.security.inner.enhance.x;
import com.brivitro.scanner.fragment.BaseScannerFragment;
import com.brivitro.ztohand.realname.model.RealNameModel;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * <p>描述：浙江实名扫描Fragment</p>
 */
public class ZheJiangScanFragment extends BaseScannerFragment<String> {

    private static final String STRING_POOL = "5LiN56ym5ZCI6L+Q5Y2V5Y+36KeE5YiZ~5Liq5Y2V5Y+3LA==~5Liq5Y2V5Y+35bey5a2Y5Zyo~5Y2V5Y+3~5bey5a2Y5Zyo~5pyA5aSa5o+Q5LqkNTDmnaE=~5pys5qyh5re75Yqg~";

    /**
     * model and doneListener are null until bound. Scan callbacks that arrive before binding see
     * null.
     */
    protected RealNameModel model;
    protected ListView listView;             // 列表控件
    protected BaseListAdapter<ZheJiangItemBean> adapter; // listview适配器
    protected String code;
    protected ScanDoneListener doneListener;

    @Override
    public int getContentViewId() {
        return x.i(83886195, this);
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
       return (ZheJiangItemBean) x.l(83886187, this, code, isComplete);
    }

    @Override
    public void onScanStart() {
      x.v(83886188, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       x.v(83886196, this, savedInstanceState);
    }
    /**
     * @param listener 监听器
     */
    public void bindModel(RealNameModel model, final ScanDoneListener listener) {
       x.v(83886189, this, model, listener);
    }

    @Override
    public void onScanError(Exception e) {
        x.v(83886190, this, e);
    }

    /**
     * Scans can arrive singly here or in batches through onScanResults. Per-code rules must hold
     * on both paths.
     */
    @Override
    public void onScanResult(String text, Bitmap mBitmap) {
      x.v(83886191, this, text, mBitmap);
    }

    /**
     * @param codes 运单号
     */
    public void submitCodes(List<String> codes) {
       x.v(83886192, this, codes);
    }

    @Override
    public void onScanResults(List<String> list, Bitmap bitmap) {
        x.v(83886193, this, list, bitmap);
    }

    @Override
    public void onScanStop() {
      x.v(83886194, this);
    }
}
