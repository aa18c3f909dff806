/*
 * Operate panel fragment for the to-send scan screen. It extends the shared delivery operate
 * fragment with goods and classes pickers and mirrors each choice to the host activity through
 * ToSendView. Its ToSendPresenter holds the salesman and the goods and classes lists; the fragment
 * seeds it with the salesman, asks it to load both lists, and forwards the base-class hooks (input
 * check, agent station query, refresh, delivery item choice) to it. The host is reached only when
 * it implements ToSendView, so every host call here checks for null first.
 */
package com.brivitro.ztohand.ui.scanner.tosend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.eventbus.Event;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;
import com.brivitro.ztohand.ui.scanner.base.BaseDeliveryOperateFragment;
import com.brivitro.ztohand.ui.scanner.base.DeliveryOperateView;
import com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem;

@NBSInstrumented
public class ToSendOperateFragment extends BaseDeliveryOperateFragment implements DeliveryOperateView {

    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvClasses)
    TextView tvClasses;

    ToSendView view;
    ToSendPresenter presenter;

    /**
     * The salesman id and name are stored under the salesManId and salesManName argument keys, so
     * they survive fragment re-creation.
     */
    public static ToSendOperateFragment newInstance(String salesManId, String salesManName) {
        ToSendOperateFragment fragment = new ToSendOperateFragment();
        Bundle args = new Bundle();
        args.putString("salesManId", salesManId);
        args.putString("salesManName", salesManName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_arrive_delivery_operate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ToSendView leaves view null.
        if (context instanceof ToSendView) {
            this.view = (ToSendView) context;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created before super.initView so that overridden hooks such as refresh
        // or checkInput find it set if the base setup calls them.
        presenter = new ToSendPresenter(this);
        super.initView(savedInstanceState);
        tvName.setText(R.string.expressman);
        pageCode = "tosend_scan_page";
        // The presenter is seeded with the inherited salesManName and salesManId before the goods
        // and classes lists are loaded.
        presenter.setSalesmanName(salesManName);
        presenter.setSalesmanCode(salesManId);
        presenter.loadClasses();
        presenter.loadGoods();
        // 提示最多展示 3 次，按工号记录剩余次数
        int count = ShareManager.getInstance().getInt(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode() + "toSend_hint", 3);
        if (count > 0 && view != null) {
            showHint(hintView);
            ShareManager.getInstance().putInt(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode() + "toSend_hint", --count);
            // Scanning is disabled while the hint is showing.
            view.setScanEnabled(false);
        }

    }

    @Override
    public void receiveEvent(Event event) {
        // Code 1001 updates the panel, the presenter and the host with the same salesman, so all
        // three agree; other event codes are ignored.
        switch (event.getCode()) {
            // 选择业务员后回传的结果
            case 1001:
                SalesManEntity salesManEntity = (SalesManEntity) event.getData();
                setSalesman(salesManEntity.getEmpCode(), salesManEntity.getRealName());
                presenter.setSalesmanCode(salesManEntity.getEmpCode());
                presenter.setSalesmanName(salesManEntity.getRealName());
                if (view != null) {
                    view.showSalesmanInfo(salesManEntity.getEmpCode(), salesManEntity.getRealName());
                }
                break;
        }
    }

    @Override
    protected void onAgentStationChanged(AgentStation agentStation) {
        if (view != null) {
            view.showAgentStation(agentStation);
        }
    }

    @Override
    @OnClick({R.id.tvGoods, R.id.tvClasses})
    public void onClick(View v) {
        // The base class handles its own clicks first; only goods and classes are handled below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvGoods:
                logPageAction("click_goods");
                // An empty list only shows a toast, and no dialog opens.
                if (presenter.getGoodsList().isEmpty()) {
                    toast(R.string.empty_goods_info);
                    return;
                }
                ToSendGoodsDialogFragment goodsFragment = ToSendGoodsDialogFragment.newInstance(presenter.getGoodsList());
                goodsFragment.show(getChildFragmentManager(), getString(R.string.goods));
                // A pick in the dialog goes through showMessage, which sets the label and informs
                // the host.
                goodsFragment.setCallBack(new ToSendGoodsDialogFragment.CallBack() {
                    @Override
                    public void callBack(String goods) {
                        showMessage(goods);
                    }
                });
                break;
            case R.id.tvClasses:
                logPageAction("click_classes");
                if (presenter.getClassesList().isEmpty()) {
                    toast(R.string.empty_classes_info);
                    return;
                }
                // The current classes value is passed along with the list.
                ToSendClassesDialogFragment classesFragment = ToSendClassesDialogFragment.newInstance(presenter.getClassesList(), presenter.getCurrentClasses());
                classesFragment.show(getChildFragmentManager(), getString(R.string.classes));
                classesFragment.setCallBack(new ToSendClassesDialogFragment.CallBack() {
                    @Override
                    public void callBack(ConfigInfoBean configInfoBean) {
                        // The flag argument is not read by this class's showConfigInfo.
                        showConfigInfo(configInfoBean, 0);
                    }
                });
                break;
        }
    }

    @Override
    public void showMessage(String goods) {
        tvGoods.setText(goods);
        if (view != null) {
            // The chosen goods text reaches the host through showSalesman.
            view.showSalesman(goods);
        }
    }

    @Override
    public void showConfigInfo(ConfigInfoBean configInfoBean, int flag) {
        // Any exception, such as a null configInfoBean, is swallowed, which can leave the label
        // and the host unchanged or only the label updated.
        try {
            tvClasses.setText(configInfoBean.getName());
            if (view != null) {
                view.showConfigInfo(configInfoBean);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void selectDeliveryItem(DeliveryItem deliveryItem) {
        presenter.selectDeliveryItem(deliveryItem);
    }

    @Override
    public void showDeliveryStation(DeliveryItem deliveryItem) {
        // The base display is updated before the host is told.
        super.showDeliveryStation(deliveryItem);
        if (view != null) {
            view.showDeliveryItem(deliveryItem);
        }
    }

    @Override
    protected boolean checkInput(String res) {
        return presenter.checkInput(res);
    }

    @Override
    protected void queryAgentStation(String agetStationId) {
        presenter.queryAgentStation(agetStationId);
    }

    @Override
    protected void refresh() {
        presenter.refresh();
    }

    @Override
    protected void refreshScanState(boolean isQueryExistByConfig) {
        if (view != null) {
            view.setScanEnabled(!isQueryExistByConfig);
        }
        // && binds tighter than ||, so checkSalesman runs only when isQueryExistByConfig is false
        // and canUpdateSalesman is true. If neither branch passes, the salesman is not written
        // back and super.refreshScanState is skipped.
        if (isQueryExistByConfig || canUpdateSalesman() && presenter.checkSalesman(presenter.getSalesmanCode(), presenter.getSalesmanName())) {
            if (view != null) {
                // The host's delivery item is cleared only while editTextSanDuanMa is empty.
                if (TextUtils.isEmpty(editTextSanDuanMa.getText().toString())) {
                    view.showDeliveryItem(null);
                }
            }
            setSalesman(presenter.getSalesmanCode(), presenter.getSalesmanName());
            super.refreshScanState(isQueryExistByConfig);
        }
    }
}
