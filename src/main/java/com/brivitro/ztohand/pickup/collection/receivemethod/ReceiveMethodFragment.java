/*
 * Lets the user choose door pickup ("2") or a self-pickup place ("1") from a list loaded through
 * ReceiveMethodPresenter, then hands the choice back over the event bus. newInstance packs the
 * customer request and an optional earlier choice, and setupList either restores that choice or
 * starts with the list hidden. The places are fetched only the first time self-pickup is tapped,
 * unless a cached list was restored. Confirm posts a CacheReceivePlaceDTOList holding the adapter
 * data, the method and the selected index, then finishes the activity.
 */
package com.brivitro.ztohand.pickup.collection.receivemethod;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.recyclerView.CommonDecoration;
import com.brivitro.base.ui.refresh.BaseRefreshFragment;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.sso.R;
import com.brivitro.ztohand.api.entity.response.CacheReceivePlaceDTOList;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

public class ReceiveMethodFragment extends BaseRefreshFragment implements IBaseRefreshView {

    @BindView(com.evrovel.zto.sys.R.id.tv_self)
    TextView tvSelf;
    @BindView(com.evrovel.zto.sys.R.id.tv_door)
    TextView tvDoor;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(com.evrovel.zto.sys.R.id.tvViewQuote)
    TextView tvViewQuote;

    /**
     * Empty means no method chosen yet; selectSelf sets "1" and selectDoor sets "2", and confirm
     * checks these values.
     */
    private String receiveMethod = "";

    /**
     * Index of the single checked row, or -1 when none is checked.
     */
    private int selectedPosition = -1;
    /**
     * True until the place list has been requested or restored, so that tapping self-pickup
     * triggers onRefresh only once.
     */
    private boolean firstLoad = true;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return buildAdapter();
    }

    @Override
    public BaseRefreshPresenterImp createRefreshPresenter() {
        return buildPresenter();
    }

    /**
     * The "data" and "item" keys are read back in setupList; tag may be null when there is no
     * earlier choice.
     */
    public static ReceiveMethodFragment newInstance(CustomerEditRequest request, @Nullable CacheReceivePlaceDTOList tag) {
        ReceiveMethodFragment fragment = new ReceiveMethodFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", request);
        mBundle.putSerializable("item", tag);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return com.evrovel.zto.sys.R.layout.fragment_receive_method;
    }

    public ReceiveMethodPresenter buildPresenter() {
        return new ReceiveMethodPresenter(this);
    }

    protected ReceivePlaceAdapter buildAdapter() {
        return new ReceivePlaceAdapter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setEmptyStringText(getResources().getString(R.string.no_selfPoint));
        setupList();
    }

    @Override
    public void clearAdapter() {
        super.clearAdapter();
        // Reset together with the data so that a stale index never points into a new list.
        selectedPosition = -1;
    }

    /**
     * Toggles the tapped row on and the previous row off, which keeps at most one row checked. For
     * example, with 2 selected, tapping 4 checks row 4, unchecks row 2 and stores 4. Tapping the
     * already selected row does nothing, so a row cannot be deselected.
     */
    private void selectPosition(int position) {
        if (position == selectedPosition) {
            return;
        }

        ((ReceivePlaceDTO) mRefreshAdapter.getItem(position)).setChecked(!((ReceivePlaceDTO) mRefreshAdapter.getItem(position)).isChecked());
        mRefreshAdapter.notifyItemChanged(position);

        if (selectedPosition != -1) {
            ((ReceivePlaceDTO) mRefreshAdapter.getItem(selectedPosition)).setChecked(!((ReceivePlaceDTO) mRefreshAdapter.getItem(selectedPosition)).isChecked());
            mRefreshAdapter.notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
    }

    private void setupList() {

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.addItemDecoration(new CommonDecoration(obtainActivity(), R.color.divider_line));
        // Pull-to-refresh and load-more are both off, so data arrives only through the explicit
        // onRefresh in onClick or from the restored cache.
        swipeRefreshLayout.setEnabled(false);
        setLoadMoreEnabled(false);
        mRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selectPosition(position);
            }
        });
        mRefreshAdapter.setNewData(null);

        if (getArguments() != null) {
            CustomerEditRequest request = (CustomerEditRequest) getArguments().get("data");
            ((ReceiveMethodPresenter) mRefreshPresenter).setRequest(request);
            CacheReceivePlaceDTOList list = (CacheReceivePlaceDTOList) getArguments().get("item");
            if (list != null) {
                // A restored door choice hides the list. A restored self choice with places
                // refills the adapter, marks the list loaded, restores the index and returns
                // before the list is hidden.
                if (list.getMethod().equals("2")) {
                    selectDoor();
                } else {
                    selectSelf();
                    if (list.getReceivePlaceDTOList() != null && list.getReceivePlaceDTOList().size() > 0) {
                        firstLoad = false;
                        selectedPosition = list.getPosition();
                        mRefreshAdapter.setNewData(list.getReceivePlaceDTOList());
                        return;
                    }
                }
            }
        }

        setListVisible(false);
    }

    private void setListVisible(boolean visible) {
        if (visible) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void selectDoor() {
        receiveMethod = "2";
        tvSelf.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvDoor.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(obtainActivity(), com.evrovel.zto.sys.R.drawable.xuanzhong), null);
        setListVisible(false);
    }

    private void selectSelf() {
        receiveMethod = "1";
        tvDoor.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvSelf.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(obtainActivity(), com.evrovel.zto.sys.R.drawable.xuanzhong), null);
        setListVisible(true);
    }

    @OnClick({com.evrovel.zto.sys.R.id.tv_door, com.evrovel.zto.sys.R.id.tv_self, R.id.tvConfirm, com.evrovel.zto.sys.R.id.tvViewQuote})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.evrovel.zto.sys.R.id.tv_door:
                selectDoor();
                break;
            case com.evrovel.zto.sys.R.id.tv_self:
                // Loads the places on the first tap only; later taps just reselect self-pickup.
                if (firstLoad) {
                    onRefresh();
                    firstLoad = false;
                }
                selectSelf();
                break;
            case com.evrovel.zto.sys.R.id.tvViewQuote:
                // Area type 1 uses the hk_price title and the URL suffix "0"; any other area type
                // uses macao_price and "2".
                String p = ((ReceiveMethodPresenter) mRefreshPresenter).getAreaType() == 1 ? getString(com.evrovel.zto.sys.R.string.hk_price) : getString(com.evrovel.zto.sys.R.string.macao_price);
                WebActivity.start(obtainActivity(), p, WebUrls.PRICE_QUOTE_URL + (((ReceiveMethodPresenter) mRefreshPresenter).getAreaType() == 1 ? "0" : "2"));
                break;
            case R.id.tvConfirm:
                // Confirm needs a method, and for self-pickup it also needs a selected place. For
                // example, "1" with -1 shows the choose_receive_method toast, while "2" passes
                // regardless of the index.
                if (!receiveMethod.equals("") && (!receiveMethod.equals("1") || selectedPosition != -1)) {
                    EventBusUtil.sendEvent(new Event<>(905, new CacheReceivePlaceDTOList(mRefreshAdapter.getData(), receiveMethod, selectedPosition)));
                    obtainActivity().finish();
                } else {
                    toast(com.evrovel.zto.sys.R.string.choose_receive_method);
                }
                break;
        }
    }
}
