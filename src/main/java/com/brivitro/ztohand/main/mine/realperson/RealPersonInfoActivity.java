/*
 * Shows the current user's real-person verification record and lets them start verification again.
 * initView queries face info through RealPersonManager, and handleResponse reads the JSON status
 * from the result. For some outcomes it saves status code 102 or 103 back through
 * RealPersonManager, and it switches between a passed layout and a pending layout, both filled by
 * fillInfo. Tapping the verify button runs the verification flow, whose callback calls
 * loadRealPersonStatus again so the screen is refreshed from the server record.
 */
package com.brivitro.ztohand.main.mine.realperson;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.main.mine.realperson.bean.FaceInfoResponse;
import com.brivitro.ztohand.ui.ZZTToolBarActivity;
import com.brivitro.ztohand.utils.RealPersonManager;

import org.json.JSONObject;

public class RealPersonInfoActivity extends ZZTToolBarActivity {

    @BindView(R.id.rlUnRealPerson)
    View rlUnRealPerson;
    @BindView(R.id.rlInfo)
    View rlInfo;
    @BindView(R.id.tvReHit)
    TextView tvReHit;
    @BindView(R.id.btnToRealPerson)
    Button btnToRealPerson;

    @BindView(com.brivitro.voip.R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvFaceRate)
    TextView tvFaceRate;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_real_person_info;
    }

    @Override
    public void initView(Bundle arg0) {
        initTitleBar("实人认证信息");
        loadRealPersonStatus();
    }

    /**
     * Both initView and the verification callback use this, so every query result goes through
     * handleResponse.
     */
    void loadRealPersonStatus() {
        RealPersonManager.queryFaceInfo(this, new RealPersonManager.RealPersonListener() {
            @Override
            public void responseRealPerson(FaceInfoResponse response) {
                handleResponse(response);
            }
        });
    }

    /**
     * Checks come in order: a transport exception wins, then the JSON body, and only a null
     * response or one with neither field falls through to the busy toast. Status "passed" saves
     * 102, while an "error" key or an unrecognised status saves 103. The three pending statuses
     * save nothing and leave the stored status as it was.
     */
    private void handleResponse(FaceInfoResponse response) {
        if(response != null && response.e != null) {
            toast(response.e.getMessage());
            RealPersonManager.saveStatus(103);
            return;
        }
        if(response != null && response.data != null) {
            // getString throws when "status" or "message" is missing, so such a body ends in the
            // catch and is shown as a toast without any status being saved.
            try {
                if(response.data.has("error")) {
                    toast(response.data.getString("message"));
                    RealPersonManager.saveStatus(103);
                }
                else if(TextUtils.equals(response.data.getString("status"),"passed")) {
                    RealPersonManager.saveStatus(102);
                    showPassedInfo(response.data);
                }
                else if (TextUtils.equals(response.data.getString("status"),"idcard_submitted") || TextUtils.equals(response.data.getString("status"),"idcard_uploaded") || TextUtils.equals(response.data.getString("status"),"pending_moderation")) {
                    showPendingInfo(response.data);
                }else {
                    RealPersonManager.saveStatus(103);
                }
            }catch (Exception e) {
                e.printStackTrace();
                toast(e.getMessage());
            }
            return;
        }

        toast("服务器繁忙，请稍后重试");


    }

    private void showPassedInfo(JSONObject data) {
        rlUnRealPerson.setVisibility(View.GONE);
        rlInfo.setVisibility(View.VISIBLE);
        // The passed layout shows the re-hint text and hides the verify button; showPendingInfo
        // does the opposite so a pending user can restart verification.
        tvReHit.setVisibility(View.VISIBLE);
        btnToRealPerson.setVisibility(View.GONE);
        fillInfo(true,data);
    }

    private void showPendingInfo(JSONObject data) {
        rlUnRealPerson.setVisibility(View.GONE);
        rlInfo.setVisibility(View.VISIBLE);
        tvReHit.setVisibility(View.GONE);
        btnToRealPerson.setVisibility(View.VISIBLE);
        fillInfo(false,data);
    }

    /**
     * Each field is filled only when its key exists, so a missing key leaves that view's previous
     * text; an exception stops the remaining fields from being filled.
     */
    private void fillInfo(boolean isSuccess,JSONObject data) {
        try {
            if(data.has("name")) {
                tvName.setText(data.getString("name"));
            }
            if(data.has("id_number")) {
                tvCardNum.setText(data.getString("id_number"));
            }
            if(data.has("psb_verify_confidence")) {
                // The confidence is a fraction scaled to a percentage, e.g. 0.9876 becomes 98.76
                // before it is passed to Util.formatDouble with 2 and "%" is appended; the text is
                // dark grey when passed and orange while pending.
                tvFaceRate.setText(Util.formatDouble(data.getDouble("psb_verify_confidence")*100,2)+"%");
                tvFaceRate.setTextColor(isSuccess ? Color.parseColor("#333333") : Color.parseColor("#FF7E00"));
            }
            // updated_at is preferred whenever it is present and non-empty, otherwise created_at
            // is used; both go through DateUtil.formatUTC with the pattern yyyy-MM-dd'T'HH:mm:ss
            // before formatYMDHM.
            if(data.has("updated_at") && !TextUtils.isEmpty(data.getString("updated_at"))) {
                tvTime.setText(DateUtil.formatYMDHM(DateUtil.formatUTC(data.getString("updated_at"),"yyyy-MM-dd'T'HH:mm:ss")));
            }else if(data.has("created_at")) {
                tvTime.setText(DateUtil.formatYMDHM(DateUtil.formatUTC(data.getString("created_at"),"yyyy-MM-dd'T'HH:mm:ss")));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startVerification() {
        RealPersonManager.startVerify(this, new RealPersonManager.RealPersonListener() {
            @Override
            public void responseRealPerson(FaceInfoResponse response) {
                // reload the verification info once the verification flow reports back
                loadRealPersonStatus();
            }
        });
    }

    /**
     * Only the verify button is bound here, so the default branch is empty.
     */
    @OnClick({R.id.btnToRealPerson})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnToRealPerson:
                startVerification();
                break;
            default:
        }
    }
}
