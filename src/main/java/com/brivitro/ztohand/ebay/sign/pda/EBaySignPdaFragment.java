package com.brivitro.ztohand.ebay.sign.pda;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.ebay.api.EBayResponse;
import com.brivitro.ztohand.ebay.api.EbayScanUploader;
import com.brivitro.ztohand.ebay.pickup.pda.EBayPickupPdaFragment;
import com.brivitro.ztohand.ebay.sign.SignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * eBay 交接（签收）的 PDA 手输：同揽件，上传为交接数据
 */
public class EBaySignPdaFragment extends EBayPickupPdaFragment {

    @Override
    protected void upload(NetCallback<Response<List<EBayResponse>>> callback) {
        List<SignBean> beans = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            beans.add(new SignBean(codes.get(i), scanTimeAt(i)));
        }
        EbayScanUploader.uploadSigns(beans, callback);
    }
}
