/*
 * Shows a wrapping grid of signer tags above the scanner and keeps the chosen tag in step with the
 * hosting activity. SignTagPresenter loads, adds and deletes tags and answers through showTags,
 * showResult and setSubmitEnabled. Tapping the adapter's final position asks the presenter to add
 * a tag, and tapping any other position selects that tag. A selection shows a shortened receiver
 * text, passes the full tag to the host's setSignCode, and switches between the open picker and
 * the collapsed receiver header, with showSigner tracking which one is showing.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.DensityUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.delivery.sign.api.entity.SignUserTag;
import com.brivitro.ztohand.ui.scanner.unrippedsign.presenter.SignTagPresenter;
import com.brivitro.ztohand.ui.scanner.unrippedsign.transport.SignTagAdapter;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignScanView;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignTagView;

import java.util.HashMap;
import java.util.List;

public class UnRippedSignOperateFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, SignTagView {

    @BindView(R.id.tvTitleLeft)
    TextView tvTitleLeft;
    @BindView(R.id.tvTitleCenter)
    TextView tvTitleCenter;
    @BindView(R.id.tvReceiver)
    TextView tvReceiver;
    @BindView(R.id.llSigner)
    LinearLayout llSigner;
    @BindView(com.brivitro.sso.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.brivitro.sso.R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.tvError)
    TextView tvError;

    /**
     * True while the picker panel (rlBottom) is open. toggleSigner flips it, and onShadowClick
     * acts only while it is true.
     */
    private boolean showSigner = true;
    SignTagPresenter presenter;
    SignTagAdapter adapter;
    /**
     * Position of the checked tag, or -1 before any selection. showTags re-checks this index on
     * each new list, so a reload keeps the selection when the new list is long enough.
     */
    int selectedIndex = -1;
    /**
     * Set only when the host activity implements SignScanView and null otherwise, so every use
     * below checks for null first.
     */
    private SignScanView callback;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_unripped_sign_operate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SignScanView) {
            this.callback = (SignScanView) context;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pageCode = "elesign_scan";
        presenter = new SignTagPresenter(this);
        presenter.loadTags();
        FlexboxLayoutManager manager = new FlexboxLayoutManager(obtainActivity());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.FLEX_START);
        // Caps the width of each tag in the flex rows. For example, a 1080 px screen with 24 px
        // padding on each side gives 1080 - 24 - 24 - 30 = 1002.
        int maxWidth = DensityUtil.getScreenWidth(getActivity()) - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - 30;
        recyclerView.setLayoutManager(manager);
        adapter = new SignTagAdapter();
        adapter.setMaxWidth(maxWidth);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The last adapter position is treated as the add entry and receives the current list.
        // Every other position selects a tag.
        if (position == this.adapter.getItemCount() - 1) {
            presenter.addTag(this.adapter.getData());
            logPageAction("click_add_signer");
        } else {
            selectTag(position);
        }
    }

    @Override
    public void showResult(int position, String message) {
        // Removes the row only when it lies before the last position, so the trailing add entry is
        // never removed by this callback.
        if (position < adapter.getItemCount() - 1) {
            adapter.remove(position);
        }
    }

    private void selectTag(int pos) {
        // Clears every check first so that at most one tag is checked. The whole list is then
        // redrawn because two rows may have changed.
        for (SignUserTag tag : adapter.getData()) {
            tag.setChecked(false);
        }
        this.selectedIndex = pos;
        adapter.getItem(pos).setChecked(true);
        adapter.notifyDataSetChanged();
        showReceiver(adapter.getItem(pos).getUserTag());
        // A selection also flips the picker state through toggleSigner. From the open picker, this
        // collapses it to the receiver header.
        toggleSigner();
    }

    private void showReceiver(String userTag) {
        // Tags longer than six characters are cut for display. For example, "ABCDEFGH" shows as
        // "ABCDEF...", while the host still receives the full "ABCDEFGH".
        if (!TextUtils.isEmpty(userTag) && userTag.length() > 6) {
            String shortTag = userTag.substring(0, 6) + "...";
            tvReceiver.setText(shortTag);
        } else {
            tvReceiver.setText(userTag);
        }
        if (callback != null) {
            callback.setSignCode(userTag);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final SignUserTag entity = this.adapter.getItem(position);
        final String userTag = entity.getUserTag();
        // Only tags whose flag is "2" can be deleted. For any other tag the method returns false,
        // so the long press is reported as not handled.
        if (position < this.adapter.getItemCount()
                && entity.getFlag().equals("2")) {
            showAlertDialog(String.format(getString(R.string.delete_user_tag_message),
                    userTag), getString(com.brivitro.sso.R.string.cancel), null, getString(R.string.makeSure), new AlertListener() {
                @Override
                public void onClickButton(BaseDialog dialog, int which) {
                    if (which == BaseDialog.BUTTON_POSITIVE) {
                        presenter.deleteTag(entity, position);
                        logPageAction("delete_signerlabel", new HashMap<String, String>() {{
                            put("label_name", userTag);
                        }});
                        // When the deleted tag is the one shown as receiver, showReceiver("")
                        // clears both the header text and the host's sign code.
                        if (userTag.equals(tvReceiver.getText().toString())) {
                            showReceiver("");
                        }
                        dialog.dismiss();
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void showTags(List<SignUserTag> tags) {
        // Skips all view work when Util reports the fragment as detached, so late presenter
        // callbacks do not touch views.
        if (!Util.isFragmentDetached(this)) {
            // Passing false here hides tvError and shows the list before the new data replaces the
            // old.
            setSubmitEnabled(false);
            if (selectedIndex != -1 && selectedIndex < tags.size()) {
                tags.get(selectedIndex).setChecked(true);
            }
            adapter.setNewData(tags);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (!Util.isFragmentDetached(this)) {
            // true shows tvError and hides the tag list; false does the reverse.
            tvError.setVisibility(enabled ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.llSigner})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.llSigner:
                toggleSigner();
                break;
        }
    }

    /**
     * The page's shade over the scanner was tapped: the open receiver picker folds away.
     */
    public void onShadowClick() {
        if (showSigner) {
            toggleSigner();
        }
    }

    public void toggleSigner() {
        if (showSigner) {//默认是显示签收方
            if (callback != null) {
                callback.setStatus(View.INVISIBLE);
            }
            rlBottom.setVisibility(View.GONE);
            // In the collapsed state, the centre title shows only when no receiver is chosen and
            // the left title shows only when one is.
            tvTitleCenter.setVisibility(TextUtils.isEmpty(tvReceiver.getText().toString()) ? View.VISIBLE : View.INVISIBLE);
            tvTitleLeft.setVisibility(!TextUtils.isEmpty(tvReceiver.getText().toString()) ? View.VISIBLE : View.INVISIBLE);
            tvReceiver.setVisibility(View.VISIBLE);
            showSigner = false;
        } else {
            // Reopening restores the bottom panel and the centre title, and hides the receiver
            // text.
            if (callback != null) {
                callback.setStatus(3);
            }
            tvTitleCenter.setVisibility(View.VISIBLE);
            tvReceiver.setVisibility(View.GONE);
            tvTitleLeft.setVisibility(View.INVISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            showSigner = true;
        }
    }

}
