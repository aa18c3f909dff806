package com.brivitro.ztohand.expressbox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.expressbox.entity.ExpressBox;
import com.brivitro.ztohand.expressbox.entity.NearbyExpressMapEntity;
import com.brivitro.ztohand.web.WebLauncher;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近快递柜：按当前位置向服务端取附近的柜子，列出空余格口；点一个柜子在地图上看它与附近的柜子
 */
public class NearbyExpressBoxActivity extends BaseActivity {

    public static final String ACTION_NEARBY_EXPRESS_BOX = "QUERY_NEARBY_EXPRESS_BOX";

    private final List<ExpressBox> boxes = new ArrayList<>();
    private ExpressBoxAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nearby_express_box;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "nearby_express_box_page";
        ListView listView = findViewById(R.id.lv_express_box);
        adapter = new ExpressBoxAdapter(this, boxes, R.layout.item_express_box);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.tv_express_box_empty));
        listView.setOnItemClickListener((parent, view, position, id) -> openMap(boxes.get(position)));
        showProgress(R.string.wait);
        GPSManager.getInstance().requestSingleLocation(this::load);
    }

    private void load(BDLocation location) {
        if (location == null) {
            dismiss();
            toast("定位失败，无法查询附近快递柜");
            return;
        }
        Map<String, String> request = new LinkedHashMap<>();
        request.put("latitude", String.valueOf(location.getLatitude()));
        request.put("longitude", String.valueOf(location.getLongitude()));
        ZTONet.client().request(HandRequestApi.URL, HandRequestApi.newFormRequest(ACTION_NEARBY_EXPRESS_BOX,
                HandRequestApi.toJsonObject(ACTION_NEARBY_EXPRESS_BOX, request)), new NetCallback<Response<List<ExpressBox>>>() {
            @Override
            public void onSuccess(Response<List<ExpressBox>> result) {
                dismiss();
                if (result == null || !result.isStatus()) {
                    toast("" + (result == null ? "" : result.getMessage()));
                    return;
                }
                boxes.clear();
                if (result.getResult() != null) {
                    boxes.addAll(result.getResult());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode, String info) {
                dismiss();
                toast("" + info);
            }
        });
    }

    /** 地图页的数据与 H5 打开它时一样：标题、选中的柜子编号、附近的柜子 */
    private void openMap(ExpressBox box) {
        NearbyExpressMapEntity entity = new NearbyExpressMapEntity();
        entity.setEdTitle(getString(R.string.fujin_kuaidigui));
        entity.setEdCode(box.getEdCode());
        entity.setEdList(new ArrayList<>(boxes));
        Intent intent = new Intent(this, NearbyExpressMapActivity.class);
        intent.putExtra(WebLauncher.EXTRA_TEXT, JsonUtil.toJson(entity));
        startActivity(intent);
    }
}
