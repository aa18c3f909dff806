package com.brivitro.ztohand.ebay.pickup.pda;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.ztohand.ebay.api.EBayResponse;
import com.brivitro.ztohand.ebay.api.EbayScanUploader;
import com.brivitro.ztohand.ebay.pickup.PickupBean;
import com.brivitro.ztohand.pdahandinput.BasePdaHandInputFragment;
import com.brivitro.ztohand.ui.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * eBay 揽件的 PDA 手输：录入的单号点完成时一起上传，全部上传成功后关闭（失败的单号留在页上）；有未上传的单号时返回先确认
 */
public class EBayPickupPdaFragment extends BasePdaHandInputFragment {

    private final List<Long> scanTimes = new ArrayList<>();

    @Override
    protected void onCodeAdded(String billCode) {
        scanTimes.add(System.currentTimeMillis());
    }

    @Override
    public boolean canFinish() {
        return codes.isEmpty();
    }

    @Override
    public void onFinishRequested() {
        upload(new NetCallback<Response<List<EBayResponse>>>() {
            @Override
            public void onSuccess(Response<List<EBayResponse>> response) {
                if (getActivity() == null) {
                    return;
                }
                if (!response.isStatus()) {
                    ToastUtil.toast(getActivity(), response.getMsg());
                    return;
                }
                // 逐票结果里失败的单号留下待重传，其余的算已上传；有失败时不关闭
                List<String> failed = new ArrayList<>();
                String failMsg = "";
                if (response.getResult() != null) {
                    for (EBayResponse result : response.getResult()) {
                        if (!result.isSuccess()) {
                            failed.add(result.getBillCode());
                            failMsg += "，" + result.getBillCode() + result.getMsg();
                        }
                    }
                }
                ToastUtil.toast(getActivity(), "已上传" + (codes.size() - failed.size()) + "票" + failMsg);
                if (!failed.isEmpty()) {
                    for (int i = codes.size() - 1; i >= 0; i--) {
                        if (!failed.contains(codes.get(i))) {
                            codes.remove(i);
                            scanTimes.remove(i);
                        }
                    }
                    return;
                }
                codes.clear();
                scanTimes.clear();
                getActivity().finish();
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null) {
                    ToastUtil.toast(getActivity(), message);
                }
            }
        });
    }

    protected void upload(NetCallback<Response<List<EBayResponse>>> callback) {
        List<PickupBean> beans = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            beans.add(new PickupBean(codes.get(i), scanTimes.get(i)));
        }
        EbayScanUploader.uploadPickups(beans, callback);
    }

    protected long scanTimeAt(int index) {
        return scanTimes.get(index);
    }

    @Override
    public void onBackRequested() {
        new ConfirmDialog(getActivity(), "还有" + codes.size() + "票未上传，确定放弃吗？", new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
}
