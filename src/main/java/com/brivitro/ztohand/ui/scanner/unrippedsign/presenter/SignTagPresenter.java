package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.delivery.sign.api.entity.SignUserTag;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignTagView;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The courier's signer tags (who signs: the receiver, family, front desk ...; flag "2" are the
 * courier's own, which may be deleted): listed with an add entry last, added through an input
 * dialog, deleted on the server.
 */
public class SignTagPresenter {

    public static final String ACTION_TAG_LIST = "SIGN_USER_TAG_LIST";
    public static final String ACTION_TAG_ADD = "SIGN_USER_TAG_ADD";
    public static final String ACTION_TAG_DELETE = "SIGN_USER_TAG_DELETE";
    /** flag of the add entry (not a tag) */
    static final String FLAG_ADD = "0";

    private final SignTagView view;

    public SignTagPresenter(SignTagView view) {
        this.view = view;
    }

    public void loadTags() {
        ZTONet.client().request(HandRequestApi.URL, HandRequestApi.newFormRequest(ACTION_TAG_LIST, "{}"),
                new NetCallback<Response<List<SignUserTag>>>() {
                    @Override
                    public void onSuccess(Response<List<SignUserTag>> response) {
                        if (!response.isSuccess()) {
                            view.setSubmitEnabled(true);
                            return;
                        }
                        List<SignUserTag> tags = new ArrayList<>();
                        if (response.getResult() != null) {
                            tags.addAll(response.getResult());
                        }
                        SignUserTag add = new SignUserTag();
                        add.setUserTag(view.obtainContext().getString(R.string.unripped_add_tag));
                        add.setFlag(FLAG_ADD);
                        tags.add(add);
                        view.showTags(tags);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        view.setSubmitEnabled(true);
                    }
                });
    }

    /**
     * Asks for the new tag's name; a name already among the tags is not added again.
     */
    public void addTag(final List<SignUserTag> current) {
        final EditText input = new EditText(view.obtainActivity());
        new AlertDialog.Builder(view.obtainActivity())
                .setTitle(R.string.unripped_receiver_title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    for (SignUserTag tag : current) {
                        if (name.equals(tag.getUserTag())) {
                            return;
                        }
                    }
                    saveTag(name);
                })
                .show();
    }

    void saveTag(String name) {
        Map<String, String> data = new HashMap<>();
        data.put("userTag", name);
        ZTONet.client().request(HandRequestApi.URL, HandRequestApi.newFormRequest(ACTION_TAG_ADD, HandRequestApi.toJson(data)),
                new NetCallback<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (response.isSuccess()) {
                            loadTags();
                        } else {
                            view.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        view.toast(message);
                    }
                });
    }

    public void deleteTag(SignUserTag tag, final int position) {
        Map<String, String> data = new HashMap<>();
        data.put("userTag", tag.getUserTag());
        ZTONet.client().request(HandRequestApi.URL, HandRequestApi.newFormRequest(ACTION_TAG_DELETE, HandRequestApi.toJson(data)),
                new NetCallback<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (response.isSuccess()) {
                            view.showResult(position, response.getMessage());
                        } else {
                            view.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        view.toast(message);
                    }
                });
    }
}
