/*
 * Lets JavaScript, through the module name ZRNNavigator, change the title bar of the current
 * LegoReactActivity and close pages. Each title-bar call logs its input and checks that the
 * current activity is a LegoReactActivity. It then posts a Runnable to the UI thread, which builds
 * TextView or ImageView buttons and hands them to the title bar delegate. Text buttons come from
 * createButton, and icon buttons come from createButtonIcon, which loads the image with Glide.
 * Arrays go through createViewsFromReadableArray, which picks one of the two per entry. Closing
 * pages is delegated to ReactActivityManager. The static padding fields are shared by every
 * instance and feed every icon size.
 */
package com.brivitro.framework.zrn.modules;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.brivitro.framework.tools.DensityUtil;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactActivity;
import com.brivitro.framework.zrn.LegoReactEventBus;
import com.brivitro.framework.zrn.R;
import com.brivitro.framework.zrn.react.ReactActivityManager;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ZRNNavigator
 * <p>
 * 导航条相关api
 *
 */
public class RNNavigator extends LegoRNJavaModule {

    /**
     * Padding in dp applied on all four sides of an icon button. getPadding doubles it so the
     * requested icon size survives inside the padded view. It is static and not final, so changing
     * it affects every later button in every instance.
     */
    public static int imagePadding = 5;
    /**
     * Vertical padding in dp for text buttons, applied top and bottom only.
     */
    public static int textPadding = 5;
    public static String rightBarButtonEvent = "rightBarButtonEvent";
    public static String leftBarButtonEvent = "leftBarButtonEvent";

    public RNNavigator(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript reaches this module under this name, for example NativeModules.ZRNNavigator.
        return "ZRNNavigator";
    }

    /**
     * 动态修改标题
     *
     * @param title 标题
     */
    @ReactMethod
    public void setTitle(final String title) {
        LRNLog.d("RNNavigator, setTitle title=" + title);
        // Any other activity, or none at all (null fails instanceof), makes the call a silent
        // no-op.
        if (getCurrentActivity() instanceof LegoReactActivity) {
            // Captured now, so the Runnable updates the activity that was current when JavaScript
            // called, even if another becomes current before the UI thread runs.
            final LegoReactActivity reactActivity = (LegoReactActivity) getCurrentActivity();
            // React methods run off the main thread and views may only be touched on the UI
            // thread, so the title bar change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reactActivity.getTitleBar().setTitle(title);
                }
            });
        }
    }

    /**
     * 动态修改左边按钮文本内容
     *
     * @param text 左边按钮文本内容
     */
    @ReactMethod
    public void setLeftButton(final String text) {
        LRNLog.d("RNNavigator, setLeftButton text=" + text);
        if (getCurrentActivity() instanceof LegoReactActivity) {
            final LegoReactActivity reactActivity = (LegoReactActivity) getCurrentActivity();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 修改为文本
                    TextView button = createButton(reactActivity, text);
                    // The delegate puts this single TextView in the left slot.
                    reactActivity.getTitleBar().getTitleBarDelegate().setLeftButton(button);
                }
            });
        }
    }

    /**
     * 动态修改左边按钮的icon
     *
     * @param params 参数map对象
     *               params.imageUrl 图片资源
     *               params.width 图标宽度
     *               params.height 图标高度
     */
    @ReactMethod
    public void setLeftButtonWithParams(ReadableMap params) {
        LRNLog.d("RNNavigator, setLeftButtonWithParams params=" + ReadableMapUtil.toJson(params));
        if (null != params) {
            final String imageUrl = ReadableMapUtil.getString(params, "imageUrl");
            // Sizes arrive in dp and are read on the calling thread before posting. Adding
            // getPadding keeps the image at the requested size inside the padding: width 20
            // becomes 30 dp, with 5 dp padding on each side leaving 20 for the image.
            final int width = params.getInt("width") + getPadding();
            final int height = params.getInt("height") + getPadding();

            if (getCurrentActivity() instanceof LegoReactActivity) {
                final LegoReactActivity reactActivity = (LegoReactActivity) getCurrentActivity();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ImageView is handed over empty; Glide fills it once the image has
                        // loaded.
                        ImageView button = createButtonIcon(reactActivity, imageUrl, width, height);
                        reactActivity.getTitleBar().getTitleBarDelegate().setLeftButton(button);
                    }
                });
            }
        }
    }

    /**
     * 动态设置左边多个icon
     *
     * @param params 左边按钮的集合
     *               需要参考上面的setLeftButtonWithParams或者setLeftButton
     */
    @ReactMethod
    public void setLeftButtons(final ReadableArray params) {
        LRNLog.d("RNNavigator, setLeftButtons params=" + ReadableMapUtil.toJson(params));
        if (null != params) {
            if (getCurrentActivity() instanceof LegoReactActivity) {
                final LegoReactActivity reactActivity = (LegoReactActivity) getCurrentActivity();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Built on the UI thread because it creates views. Entries that yield no
                        // view are dropped, so the list can be shorter than the array or empty.
                        List<View> views = createViewsFromReadableArray(reactActivity, params);
                        reactActivity.getTitleBar().getTitleBarDelegate().setLeftButtons(views);
                    }
                });
            }
        }
    }

    /**
     * 动态设置右边按钮的文本
     *
     * @param text 右边按钮的文本
     */
    @ReactMethod
    public void setRightButton(final String text) {
        LRNLog.d("RNNavigator, setRightButton text=" + text);
        if (getCurrentActivity() instanceof LegoReactActivity) {
            final LegoReactActivity reactActivity = (LegoReactActivity) getCurrentActivity();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same text button as on the left, placed in the right slot instead.
                    TextView button = createButton(reactActivity, text);
                    reactActivity.getTitleBar().getTitleBarDelegate().setRightButton(button);
                }
            });
        }
    }

    /**
     * 动态设置右边按钮的icon
     *
     * @param params 参数map对象
     *               params.imageUrl 图片资源
     *               params.width 图标宽度
     *               params.height 图标高度
     */
    @ReactMethod
    public void setRightButtonWithParams(ReadableMap params) {
        LRNLog.d("RNNavigator, setRightButtonWithParams params=" + ReadableMapUtil.toJson(params));
        if (null != params) {
            final String imageUrl = ReadableMapUtil.getString(params, "imageUrl");
            // Same padding arithmetic as the left icon: height 24 becomes 34 dp.
            final int width = params.getInt("width") + getPadding();
            final int height = params.getInt("height") + getPadding();

            if (getCurrentActivity() instanceof LegoReactActivity) {
                final LegoReactActivity reactActivity = (LegoReactActivity) getCurrentActivity();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageView button = createButtonIcon(reactActivity, imageUrl, width, height);
                        reactActivity.getTitleBar().getTitleBarDelegate().setRightButton(button);
                    }
                });
            }
        }
    }

    /**
     * 动态设置右边按钮
     *
     * @param params 右边按钮的集合
     */
    @ReactMethod
    public void setRightButtons(final ReadableArray params) {
        LRNLog.d("RNNavigator, setRightButtons params=" + ReadableMapUtil.toJson(params));
        if (null != params) {
            if (getCurrentActivity() instanceof LegoReactActivity) {
                final LegoReactActivity reactActivity = (LegoReactActivity) getCurrentActivity();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same conversion as setLeftButtons; the resulting list goes to the right
                        // side.
                        List<View> views = createViewsFromReadableArray(reactActivity, params);
                        reactActivity.getTitleBar().getTitleBarDelegate().setRightButtons(views);
                    }
                });
            }
        }
    }

    @ReactMethod
    public void close() {
        LRNLog.d("RNNavigator, close");
        // Finishes a page through ReactActivityManager rather than getCurrentActivity, so it does
        // not require the current activity to be a LegoReactActivity.
        ReactActivityManager.getInstance().finishActivity();
    }

    /**
     * 关闭多个页面
     *
     * @param count close的页面总数
     */
    @ReactMethod
    public void closeWithPageNumber(int count) {
        LRNLog.d("RNNavigator, closeWithPageNumber count=" + count);
        // The count is passed through unchanged; how zero, negative or oversized counts behave is
        // decided by finishActivityWithCount.
        ReactActivityManager.getInstance().finishActivityWithCount(count);
    }

    //region helper methods
    final void onClicked(@NonNull String eventName, WritableMap data) {
        LRNLog.d("RNNavigator, onClicked eventName=" + eventName + " data=" + ReadableMapUtil.toJson(data));
        // Sends the event name and data through LegoReactEventBus using this module's React
        // application context.
        LegoReactEventBus.getInstance().postEvent(getReactApplicationContext(), eventName, data);
    }

    /**
     * Maps each array entry to at most one button. A map with title gives a text button; otherwise
     * a map with imageUrl gives an icon padded like setLeftButtonWithParams. When both keys exist,
     * title wins. Non-map entries, null maps and maps with neither key add nothing, while the
     * remaining entries keep their order.
     */
    final List<View> createViewsFromReadableArray(@NonNull Context context, @NonNull ReadableArray btnArray) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < btnArray.size(); i++) {
            // Checking the type first keeps getMap from being called on strings, numbers or nulls
            // in a mixed array.
            if (btnArray.getType(i) == ReadableType.Map) {
                ReadableMap map = btnArray.getMap(i);
                if (null != map) {
                    if (map.hasKey("title")) {
                        views.add(createButton(context, ReadableMapUtil.getString(map, "title")));
                    } else if (map.hasKey("imageUrl")) {
                        views.add(createButtonIcon(context, ReadableMapUtil.getString(map, "imageUrl"), map.getInt("width") + getPadding(), map.getInt("height") + getPadding()));
                    }
                }
            }
        }
        return views;
    }

    private TextView createButton(@NonNull Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        // setTextSize with one argument uses sp, so 14 scales with the user's font setting.
        button.setTextSize(14);
        button.setTextColor(ContextCompat.getColor(context, R.color.lego_zrn_title_bar_text));

        // dp is converted to px because setPadding takes pixels. Left and right stay 0, so the
        // text alone sets the button width.
        int textPdg = DensityUtil.dp2px(textPadding);
        button.setPadding(0, textPdg, 0, textPdg);

        return button;
    }

    private ImageView createButtonIcon(@NonNull Context context, String imageUrl, int width, int height) {
        ImageView button = new ImageView(context);

        // Width and height already include both sides of the padding and are converted from dp to
        // pixels for fixed layout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(width),
                DensityUtil.dp2px(height));
        button.setLayoutParams(params);

        int imagePdg = DensityUtil.dp2px(imagePadding);
        // This equal padding on every side is exactly what getPadding added to width and height.
        button.setPadding(imagePdg, imagePdg, imagePdg, imagePdg);

        //设置图片
        Glide.with(context).load(imageUrl).into(button);
        // The view is returned before the image arrives; Glide binds the load to the given
        // context's lifecycle.
        return button;
    }

    private int getPadding() {
        // Doubled because the padding sits on both sides of each dimension: 5 gives 10.
        return imagePadding * 2;
    }
    //endregion
}
