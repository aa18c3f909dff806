package com.brivitro.ztohand.weixin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivitro.base.utils.ToastUtil;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.utils.ShareHelper;

/**
 * 分享运单：分享给好友，或复制运单信息。
 * create(文案, 链接, 描述) 用于订单详情，选了渠道后告诉 ShareListener（渠道：PLATFORM_FRIEND、PLATFORM_COPY）；
 * newInstance(运单号, 订单号, 预览图) 用于打印结果页，复制成功/失败或分享后告诉 OnShareListener
 */
public class CustomShareDialog extends DialogFragment {

    public static final int TYPE_COPY_OK = 1;
    public static final int TYPE_COPY_FAIL = 2;
    public static final int TYPE_SHARE = 3;

    public static final int PLATFORM_FRIEND = 0;
    public static final int PLATFORM_COPY = 1;

    private static final String ARG_QUOTE = "quote";
    private static final String ARG_URL = "url";
    private static final String ARG_DEST = "dest";
    private static final String ARG_IMAGE = "image";

    public interface ShareListener {
        void onPlatformSelected(int platformLabel);
    }

    public interface OnShareListener {
        void onShare(int type);
    }

    private ShareListener listener;
    private OnShareListener onShareListener;

    public static CustomShareDialog create(String quote, String url, String dest) {
        CustomShareDialog dialog = new CustomShareDialog();
        Bundle args = new Bundle();
        args.putString(ARG_QUOTE, quote);
        args.putString(ARG_URL, url);
        args.putString(ARG_DEST, dest);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * @param imagePath 面单预览图，图在时分享给好友的是这张图
     */
    public static CustomShareDialog newInstance(String billCode, String orderCode, String imagePath) {
        String text = "运单号：" + billCode + (TextUtils.isEmpty(orderCode) ? "" : "\n订单号：" + orderCode);
        CustomShareDialog dialog = create(text, null, null);
        dialog.getArguments().putString(ARG_IMAGE, imagePath);
        return dialog;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_share, container, false);
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String quote = args.getString(ARG_QUOTE);
        final String url = args.getString(ARG_URL);
        ((TextView) view.findViewById(R.id.tv_share_content)).setText(quote);
        view.findViewById(R.id.tv_share_friend).setOnClickListener(v -> {
            Bitmap image = TextUtils.isEmpty(args.getString(ARG_IMAGE)) ? null : BitmapFactory.decodeFile(args.getString(ARG_IMAGE));
            if (image != null) {
                ShareHelper.getInstance().shareBitmap(requireActivity(), image);
            } else {
                ShareHelper.getInstance().shareWeb(requireActivity(), quote, args.getString(ARG_DEST), url);
            }
            if (listener != null) {
                listener.onPlatformSelected(PLATFORM_FRIEND);
            }
            if (onShareListener != null) {
                onShareListener.onShare(TYPE_SHARE);
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_share_copy).setOnClickListener(v -> {
            boolean copied = copy(TextUtils.isEmpty(url) ? quote : quote + "\n" + url);
            ToastUtil.toast(requireContext(), copied ? "已复制" : "复制失败");
            if (listener != null) {
                listener.onPlatformSelected(PLATFORM_COPY);
            }
            if (onShareListener != null) {
                onShareListener.onShare(copied ? TYPE_COPY_OK : TYPE_COPY_FAIL);
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    private boolean copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || TextUtils.isEmpty(text)) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        return true;
    }
}
