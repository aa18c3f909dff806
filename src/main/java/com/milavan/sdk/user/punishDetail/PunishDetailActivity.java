package com.milavan.sdk.user.punishDetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milavan.sdk.common.base.MTSimpleAdapter.viewholder.ViewHolder;
import com.milavan.sdk.common.base.adapter.NetworkLoader;
import com.milavan.sdk.common.base.adapter.VolleyLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The courier's punishments (cp://punishdetail, route mypunishlist; the punishment push's dialog
 * opens it): the freeze state its opener hands on ("intent.action.freeze.status": 2 frozen until
 * "intent.action.freeze.date", 3 for good) above the records of milavan.guoguo.delivery.punish.list,
 * a PunishDetailProvider row each.
 */
public class PunishDetailActivity extends AppCompatActivity {
    public static final String METHOD = "milavan.guoguo.delivery.punish.list";
    final List<PunishDetailInfo> punishes = new ArrayList<>();
    TextView freezeState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        freezeState = new TextView(this);
        root.addView(freezeState);
        int status = getIntent().getIntExtra("intent.action.freeze.status", 0);
        String date = getIntent().getStringExtra("intent.action.freeze.date");
        if (status == 2) {
            freezeState.setText(date == null ? "冻结中" : "冻结中，" + date + "解冻");
        } else if (status == 3) {
            freezeState.setText("永久冻结中");
        } else {
            freezeState.setVisibility(View.GONE);
        }
        final PunishDetailProvider provider = new PunishDetailProvider();
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                provider.bindView(PunishDetailActivity.this, holder, position, punishes.get(position));
            }

            @Override
            public int getItemCount() {
                return punishes.size();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        new VolleyLoader<PunishDetailInfo[]>(PunishDetailInfo.class, METHOD, null) {
            @Override
            protected void onResponse(PunishDetailInfo[] loaderResult) {
                if (loaderResult != null) {
                    punishes.addAll(Arrays.asList(loaderResult));
                }
                list.getAdapter().notifyDataSetChanged();
            }
        }.loadNext(0, new NetworkLoader.RequestCallback() {
            @Override
            public void onRequestFinished() {
            }

            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(PunishDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
