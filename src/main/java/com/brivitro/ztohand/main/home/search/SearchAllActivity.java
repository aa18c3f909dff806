/*
 * Screen at route "/main/home/search" that searches for a bill code typed in, scanned by camera,
 * read by the PDA scanner, or passed in through the intent. Every entry point ends in search(text,
 * type), which puts the text in the edit box and hands it to the SearchContract.Presenter. The
 * presenter answers through the view methods here, which swap fragments into two containers:
 * frame_top for the delivery result, and frameLayout for the default, empty and order-record
 * views. The result fragments are kept in fields, so while one is still added it is refreshed in
 * place instead of being replaced.
 */
package com.brivitro.ztohand.main.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.widget.CleanableEditText;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.config.ScanOptions;
import com.brivitro.toolbox.utils.ActivityTracker;
import com.brivitro.toolbox.utils.JsonUtil;
import com.brivitro.ztohand.api.entity.response.LuDanListItem;
import com.brivitro.ztohand.api.entity.response.Operation;
import com.brivitro.ztohand.api.entity.response.SearchItem;
import com.brivitro.ztohand.main.home.search.frag.DefaultSearchFragment;
import com.brivitro.ztohand.main.home.search.frag.DeliverySearchFragment;
import com.brivitro.ztohand.main.home.search.frag.EmptySearchFragment;
import com.brivitro.ztohand.main.home.search.frag.SearchOrderRecordFragment;
import com.brivitro.ztohand.query.express.ExpressQueryHelper;
import com.brivitro.ztohand.query.express.ExpressWebActivity;
import com.brivitro.ztohand.ui.BasePdaScanActivity;
import com.brivitro.ztohand.ui.BillCodeScanFragment;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.bean.OneTwoPieSearchResult;

import java.util.List;

@Route(path = "/main/home/search")
public class SearchAllActivity extends BasePdaScanActivity implements SearchView, SearchContract.ScanCallback, DeliverySearchFragment.Callback2 {

    @BindView(R.id.tv_right)
    TextView cancel_search;
    @BindView(R.id.etQueryContent)
    CleanableEditText etQueryContent;
    @BindView(R.id.frame_top)
    FrameLayout frameTop;
    /**
     * This binding comes from another module's R class, and the transactions below use that same
     * id, so the two must change together.
     */
    @BindView(com.brivitro.voip.R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.status_tv)
    TextView status_tv;

    @BindView(R.id.status_rl)
    RelativeLayout status_rl;

    @BindView(R.id.billCode_tv)
    TextView billCode_tv;

    private DefaultSearchFragment defaultFragment;
    private EmptySearchFragment emptyFragment;
    private DeliverySearchFragment deliveryFragment;
    private SearchOrderRecordFragment orderRecordFragment;
    /**
     * Created in initView only after defaultFragment is set up; any search that runs before that
     * point would reach a null presenter.
     */
    private SearchContract.Presenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_all;
    }

    @OnClick({R.id.imgScan, R.id.status_rl, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgScan:
                // Single-scan camera mode; only the first code in the returned list is used, and
                // it is converted with + "", so a result of ["123"] fills the box with "123" and
                // runs search("123", 1).
                ScanOptions options = new ScanOptions();
                options.setTitle(getString(R.string.title_scan));
                options.setSingleScan(true);
                BillCodeScanFragment scanFragment = BillCodeScanFragment.newInstance();
                scanFragment.setOnScanResultListener(new ScannerHelper.OnScanResultListener() {
                    @Override
                    public void onResult(List codes) {
                        if (codes != null && codes.size() > 0) {
                            etQueryContent.setText(codes.get(0) + "");
                            search(codes.get(0) + "", 1);
                        }
                    }
                });
                options.setScanFragment(scanFragment);
                ScannerHelper.getInstance().startScan(getActivity(), options);
                break;
            case R.id.status_rl:
                logPageAction("Click_sender");
                // The bill code is read from the presenter, not from the edit box, and the express
                // page opens only when that code is non-empty and passes RuleUtil.allBillRule;
                // otherwise the click does nothing.
                if (!TextUtils.isEmpty(presenter.getBillCode()) && RuleUtil.allBillRule(presenter.getBillCode())) {
                    ExpressQueryHelper.recordQuery(presenter.getBillCode());
                    ExpressWebActivity.start(this, "快件查询", WebUrls.EXPRESS_QUERY_URL + presenter.getBillCode());
                }
                break;
            case R.id.tv_right:
                this.finish();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTintBar(com.brivitro.ui.R.color.blue_bar);
        needUMengEnter = true;
        pageCode = "scan_Result_page";

        // defaultFragment must exist before showDefaultSearch, which places it into frameLayout.
        defaultFragment = new DefaultSearchFragment();
        showDefaultSearch();

        etQueryContent.setHint(R.string.homeEditTextHint);
        etQueryContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchSubmit();
                    return true;
                }
                return false;
            }
        });
        // Clearing the box builds a fresh DefaultSearchFragment each time instead of reusing the
        // old one, then resets the whole screen.
        etQueryContent.setOnClearListener(new CleanableEditText.OnClearListener() {
            @Override
            public void onClean() {
                defaultFragment = new DefaultSearchFragment();
                showDefaultSearch();
            }
        });
        presenter = new SearchPresenterImpl(this, this);
        // A bill code parsed from the JSON extra takes precedence; only if parsing gives null is
        // the plain "search" string extra used, and an empty value just opens the keyboard.
        OneTwoPieSearchResult searchResult =  JsonUtil.fromJson(getIntent().getExtras().getString(WebLauncher.EXTRA_JSON), OneTwoPieSearchResult.class);
        search(searchResult != null ? searchResult.getBillCode() : getIntent().getStringExtra("search"), 1);
    }

    public String getQueryText() {
        return etQueryContent.getText().toString().trim();
    }

    @Override
    public void onScanResult(String result) {
        // Codes that fail RuleUtil.allBillRule only play the wrong sound and show a toast; neither
        // the edit box nor the presenter is touched.
        if (RuleUtil.allBillRule(result)) {
            etQueryContent.setText(result);
            SoundUtil.play(com.brivitro.voip.R.raw.right);
            search(result, 1);
            UMLogEvent.onTwoStageEvent("SCANNER_SCAN", "scan_success");
        } else {
            SoundUtil.play(com.brivitro.voip.R.raw.wrong);
            toast(R.string.error_waybill_not);
            UMLogEvent.onTwoStageEvent("SCANNER_SCAN", "scan_fail");
        }
    }

    @Override
    public void onSearchSubmit() {
        search(etQueryContent.getText().toString().trim(), 1);
    }

    @Override
    public void search(String searchText, int type) {
        // Empty text never reaches the presenter and only brings up the soft keyboard.
        if (TextUtils.isEmpty(searchText)) {
            ActivityTracker.showSoftInput(etQueryContent, 1);
        } else {
            etQueryContent.setText(searchText);
            // The cursor goes to the end of the trimmed text, so input such as "abc " puts the
            // cursor at 3, before the trailing space.
            etQueryContent.setSelection(getQueryText().length());
            presenter.search(searchText, type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground searches again with the current trimmed text, so the
        // results refresh after coming back from another screen; with an empty box this only opens
        // the keyboard.
        search(etQueryContent.getText().toString().trim(), 1);
    }

    @Override
    public void showStatus(boolean show, String billCode, String trackStatus) {
        if (show) {
            status_rl.setVisibility(View.VISIBLE);
            billCode_tv.setText(billCode);
            status_tv.setText(trackStatus);
        } else {
            // Hiding also clears both labels, so a stale bill code or status does not show when
            // the row appears again.
            status_rl.setVisibility(View.GONE);
            billCode_tv.setText("");
            status_tv.setText("");
        }
    }

    @Override
    public void showOrderRecords(String scanCode, int totalCount, int nowPageCount, List<LuDanListItem> luDanList) {
        // A new fragment is built only when none is attached; an attached one keeps its instance
        // and receives the new data through refresh.
        if (orderRecordFragment == null || !orderRecordFragment.isAdded()) {
            orderRecordFragment = SearchOrderRecordFragment.newInstance(scanCode, totalCount, nowPageCount, luDanList);
        }
        frameLayout.setVisibility(View.VISIBLE);
        if (!orderRecordFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(com.brivitro.voip.R.id.frameLayout, orderRecordFragment).commitAllowingStateLoss();
        } else {
            orderRecordFragment.refresh(scanCode, totalCount, nowPageCount, luDanList);
        }
    }

    @Override
    public void showEmptyResult(String searchText, Operation... operArr) {
        // Same reuse rule as the order-record view; all three result fragments share frameLayout,
        // so each replace removes whichever one was there before.
        if (emptyFragment == null || !emptyFragment.isAdded()) {
            emptyFragment = EmptySearchFragment.newInstance(searchText, operArr);
        }
        frameLayout.setVisibility(View.VISIBLE);
        if (!emptyFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(com.brivitro.voip.R.id.frameLayout, emptyFragment).commitAllowingStateLoss();
        } else {
            emptyFragment.updateData(searchText, operArr);
        }
    }

    @Override
    public void showDeliveryResult(SearchItem searchResult, String searchText) {
        frameTop.setVisibility(View.VISIBLE);
        if (searchResult != null) {
            if (deliveryFragment == null || !deliveryFragment.isAdded()) {
                deliveryFragment = DeliverySearchFragment.newInstance(searchResult, searchText);
                deliveryFragment.setCallback(this);
            }
            // The presenter's bill code is passed to the fragment on both the add path and the
            // rebind path, before either runs.
            deliveryFragment.setWaybill(presenter.getBillCode());
            if (!deliveryFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_top, deliveryFragment).commitAllowingStateLoss();
            } else {
                deliveryFragment.bindData(searchResult, searchText);
            }

        } else {
            // A null result hides only the top container and leaves frameLayout as it was.
            frameTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideResults() {
        // Only the lower container is hidden; the delivery result in frame_top stays visible.
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultSearch() {
        // Resets the box to empty text, hides the status row and the top result, then puts
        // defaultFragment back into frameLayout.
        etQueryContent.setText("");
        showStatus(false, "", "");
        frameLayout.setVisibility(View.VISIBLE);
        frameTop.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(com.brivitro.voip.R.id.frameLayout, defaultFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isActivityFinishing() {
        return this.isFinishing();
    }

    @Override
    protected void onStop() {
        // turn the PDA scanner off while the page is not visible
        setScanEnabled(false);
        super.onStop();
    }

    @Override
    public void onRefresh() {
        search(getQueryText(), 1);
    }
}
