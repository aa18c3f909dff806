/*
 * Builds the agent station list as a flat sequence of group header rows, each followed by its
 * station rows, from the server or from the local AgentStationDb cache. refresh fetches the
 * groups, replaces the whole cache via saveToDb and flattens them. loadFromDb rebuilds the same
 * shape from cached rows and calls refresh when nothing is cached. Both paths end in updateList,
 * which checks the station passed in as "agentPoint" and refills the list that getAgentList
 * returns. selectStation stores the pick as a type 1 history row, uploads it, and closes the
 * screen on success.
 */
package com.brivitro.ztohand.ui.scanner.agent;

import android.content.Intent;

import com.evrovel.zto.sys.R;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.zto_hand_data_center.db.AgentStationDb;
import com.brivitro.zto_hand_data_center.db.AgentStationDbDao;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.data.bean.AgentAdapterBean;
import com.brivitro.ztohand.ui.scanner.agent.api.AgentApi;
import com.brivitro.ztohand.ui.scanner.agent.api.AgentListBean;
import com.brivitro.ztohand.ui.scanner.agent.api.AgentListData;
import com.brivitro.ztohand.ui.scanner.agent.api.AgentListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 代理网点、客户列表
 */
public class AgentListPresenter extends BaseRefreshPresenterImp<AgentListView> {

    /**
     * One instance for the presenter's lifetime; updateList clears and refills it, so a reference
     * taken from getAgentList sees every reload.
     */
    private List<AgentListData> agentList = new ArrayList<>();
    /**
     * Station passed in through the "agentPoint" extra; when it is null the screen opened without
     * a current choice, and no row gets checked.
     */
    private AgentStation point;
    private AgentStationDbDao dao;
    private User user;
    /**
     * How many type 1 history rows are read. A positive value from the server replaces it and is
     * stored per user.
     */
    private int historyShowNum;

    public AgentListPresenter(AgentListView view, Intent intent) {
        super(view);
        user = ManagerContainer.get(UserManager.class).getOnLineUser();
        point = (AgentStation) intent.getSerializableExtra("agentPoint");
        dao = DBManager.getInstance().getDaoSession().getAgentStationDbDao();
        // The preference key is the employee code plus "history_show_num", so each user keeps
        // their own limit; it is 3 when nothing is stored.
        historyShowNum = ShareManager.getInstance().getInt(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode() + "history_show_num", 3);
    }

    public List<AgentListData> getAgentList() {
        return agentList;
    }

    @Override
    public void refresh() {
        // Filled inside the callback; each call makes a new list, so rows from separate refreshes
        // are not mixed.
        List<AgentListData> agents = new ArrayList<>();
        AgentApi.getAgentList(new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback hands over an Object, which is cast on the assumption that this API
                // returns Response<AgentListResponse>.
                handleResponse((Response<AgentListResponse>) o);
            }

            public void handleResponse(Response<AgentListResponse> response) {

                if (response.isSuccess()&&response.getResult() != null) {
                    // Zero or a negative value keeps the current limit. The preference write is
                    // skipped when no user was online at construction.
                    if (response.getResult().getHistoryShowNum() > 0) {
                        historyShowNum = response.getResult().getHistoryShowNum();
                        if (user!=null)
                            ShareManager.getInstance().putInt(user.getEmpCode() + "history_show_num", historyShowNum);
                    }
                    List<AgentListBean> agentListBean = response.getResult().getList();
                    if (!CollectionUtil.isEmpty(agentListBean)) {
                        // The cache is replaced before rows are built, so a later loadFromDb shows
                        // this server list.
                        saveToDb(agentListBean);
                        for (AgentListBean bean : agentListBean) {
                            if (bean == null) {
                                continue;
                            }
                            // Each non-null group gives a header row even when it has no stations.
                            // For example, G1 with stations a and b plus G2 with none gives G1, a,
                            // b, G2.
                            agents.add(new AgentListData(bean.getType(), bean.getName()));
                            if (!CollectionUtil.isEmpty(bean.getStationDTOList())) {
                                for (AgentAdapterBean stationDTO : bean.getStationDTOList()) {
                                    if (stationDTO == null) {
                                        continue;
                                    }
                                    agents.add(new AgentListData(bean.getType(), stationDTO));
                                }
                            }
                        }
                        // Empty only when every group was null.
                        if (!CollectionUtil.isEmpty(agents)) {
                            updateList(agents);
                        } else {
                            mView.showEmptyView();
                        }
                    } else {
                        mView.showEmptyView();
                    }
                } else {
                    // An unsuccessful response or a null result shows the service-down image with
                    // the retry text.
                    mView.showError(R.mipmap.icon_service_down, getString(com.brivitro.sso.R.string.server_error_retry));
                }
            }

            @Override
            public void onFail(int s, String es) {
                // A transport failure shows the network error image instead.
                mView.showError(com.brivitro.sso.R.mipmap.icon_web_error, getString(com.brivitro.sso.R.string.net_error_retry));
            }
        });
    }

    private void updateList(List<AgentListData> data) {
        //全都不选中
        for (AgentListData checkItem : data) {
            if (!checkItem.isHeader) {
                checkItem.getAgentStation().setChecked(false);
            }
        }
        //point不为空表示是选中进来的
        if (point != null) {
            for (AgentListData checkItem : data) {
                // Matching uses point.equals, so that method decides what counts as the same
                // station; every matching row is checked, not just the first.
                if (!checkItem.isHeader && point.equals(checkItem.getAgentStation())) {
                    checkItem.getAgentStation().setChecked(true);
                }
            }
        }
        agentList.clear();
        agentList.addAll(data);
        if (CollectionUtil.isEmpty(data)) {
            mView.showEmptyView();
        } else {
            mView.showRefreshData(data);
        }
        // Sent after both the empty branch and the data branch.
        mView.loadMoreGone(true);
    }

    public void loadFromDb() {
        List<AgentListData> listData = new ArrayList<>();

        // Newest history rows first by descending id, at most historyShowNum of them. For example,
        // a limit of 3 over ids 5, 8, 9, 12 gives 12, 9, 8.
        List<AgentStationDb> temp = dao.queryBuilder().limit(historyShowNum).where(AgentStationDbDao.Properties.Type.eq(1)).orderDesc(AgentStationDbDao.Properties.Id).list();

        // Type 2 rows have no limit and no sort clause.
        List<AgentStationDb> stationDbs2 = dao.queryBuilder().where(AgentStationDbDao.Properties.Type.eq(2)).list();
        if (!CollectionUtil.isEmpty(temp)) {
            AgentStationDb first = temp.get(0);
            if (first != null) {
                // The header takes its title from the first row's stored group name; rows saved by
                // selectStation carry "当前/历史".
                listData.add(new AgentListData(first.getType(), first.getName()));

                for (AgentStationDb agentStationDb : temp) {
                    if (agentStationDb == null) {
                        continue;
                    }
                    // The first row's type is reused for every row, which holds because the query
                    // selected one type.
                    listData.add(new AgentListData(first.getType(), new AgentAdapterBean(agentStationDb)));
                }
            }
        }
        // The type 2 group always follows the history group.
        if (!CollectionUtil.isEmpty(stationDbs2)) {
            AgentStationDb first = stationDbs2.get(0);
            if (first != null) {
                listData.add(new AgentListData(first.getType(), first.getName()));
                for (AgentStationDb agentStationDb : stationDbs2) {
                    if (agentStationDb == null) {
                        continue;
                    }
                    listData.add(new AgentListData(first.getType(), new AgentAdapterBean(agentStationDb)));
                }
            }
        }
        if (!CollectionUtil.isEmpty(listData)) {
            updateList(listData);
        } else {
            // An empty cache falls back to the server; refresh never calls loadFromDb, so this
            // cannot loop.
            refresh();
        }
    }

    private void saveToDb(List<AgentListBean> agentListBean) {
        //删除所有数据
        dao.deleteAll();
        List<AgentStationDb> station2s = new ArrayList<>();
        List<AgentStationDb> station1s = new ArrayList<>();

        for (AgentListBean bean : agentListBean) {
            if (bean == null || CollectionUtil.isEmpty(bean.getStationDTOList())) {
                continue;
            }
            for (AgentStation station : bean.getStationDTOList()) {
                if (station == null) {
                    continue;
                }
                AgentStationDb tempStationDb = new AgentStationDb();
                tempStationDb.setName(bean.getName());
                tempStationDb.setStationCode(station.getStationCode());
                tempStationDb.setStationId(station.getStationId());
                tempStationDb.setStationName(station.getStationName());
                tempStationDb.setComCode(station.getComCode());
                tempStationDb.setAddress(station.getAddress());
                tempStationDb.setType(bean.getType());

                // Type 2 goes into its own list, and any other type is treated as history.
                if (bean.getType() == 2) {
                    station2s.add(tempStationDb);
                } else {
                    station1s.add(tempStationDb);
                }
            }
        }
        if (!CollectionUtil.isEmpty(station1s)) {
            // Type 1 rows are reversed and inserted after the type 2 rows. If ids rise with
            // insertion order, the first server row gets the highest id: A, B, C are inserted as
            // C, B, A, and the descending query in loadFromDb returns A, B, C.
            Collections.reverse(station1s);
            station2s.addAll(station1s);
        }
        // All rows are written in one transaction.
        dao.insertInTx(station2s);
    }

    @Override
    public void loadMore() {

    }

    public void selectStation(AgentStation agentItem) {
        //存库
        AgentStationDb inputEntity = new AgentStationDb();
        // The pick becomes a type 1 row under the history group name, so loadFromDb shows it in
        // the history group.
        inputEntity.setName("当前/历史");
        inputEntity.setType(1);
        inputEntity.setStationCode(agentItem.getStationCode());
        inputEntity.setStationId(agentItem.getStationId());
        inputEntity.setStationName(agentItem.getStationName());
        inputEntity.setComCode(agentItem.getComCode());
        inputEntity.setAddress(agentItem.getAddress());

        // Only the newest historyShowNum history rows are checked for a duplicate; an older copy
        // of the same station stays in the table.
        List<AgentStationDb> temp = dao.queryBuilder().limit(historyShowNum).where(AgentStationDbDao.Properties.Type.eq(1)).orderDesc(AgentStationDbDao.Properties.Id).list();

        if (!CollectionUtil.isEmpty(temp)) {
            for (AgentStationDb stationDb : temp) {
                // A row with the same station code and company code is deleted, so the re-inserted
                // pick is the only copy in that window. The stored codes must be non-null for
                // equals.
                if (stationDb.getType() == inputEntity.getType() && stationDb.getStationCode().equals(inputEntity.getStationCode()) && stationDb.getComCode().equals(inputEntity.getComCode())) {
                    dao.deleteByKey(stationDb.getId());
                }
            }
        }
        // The pick is stored locally before the upload and kept whatever the upload's result.
        dao.insertInTx(inputEntity);

        //上传
        AgentApi.uploadSelectedStation(agentItem, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                Response res = (Response) o;
                if (res.isSuccess()) {
                    // Only a successful response closes the screen; an unsuccessful response or a
                    // failure leaves it open with no message.
                    mView.finishActivity();
                }
            }

            @Override
            public void onFail(int s, String es) {

            }
        });
    }
}
