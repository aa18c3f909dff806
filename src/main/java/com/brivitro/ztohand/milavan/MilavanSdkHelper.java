/*
 * Wraps a courier SDK: a one-time init guarded by a volatile flag, login with a UserInfo built
 * from the app's stored user, and navigation to the SDK's conversation list. Every login path
 * calls init() first and then login2, which calls setSimple before login. SDK exceptions are
 * caught and printed rather than rethrown, so failed calls look like no-ops and isLoggedIn falls
 * back to false. isInitStrategyEnabled only reads a client config switch.
 */
package com.brivitro.ztohand.milavan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.milavan.sdk.CNCourierSDK;
import com.milavan.sdk.common.model.SDKType;
import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.entity.UserInfo;
import com.brivitro.base.app.Log;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.config.ClientConfig;

/**
 * 菜鸟裹裹SDK
 */
public class MilavanSdkHelper {

    private static final String TAG = "===cainiao-sdk===";

    /**
     * Set to true before the SDK calls so repeated init() calls return early, and reset to false
     * on an exception so a later call retries.
     */
    private static volatile boolean isSdkInit = false;

    /**
     * 是否开启了初始策略
     *
     * @return true : 开启了 反之则是普通初始策略
     */
    public static boolean isInitStrategyEnabled() {
        boolean enable = false;
        // Only the exact string "1" enables it; any other value, including null, gives false.
        String strategy = ClientConfig.getInstance().getString("milavan_init_strategy_client_config");
        enable = "1".equals(strategy);
        return enable;
    }

    /**
     * 菜鸟裹裹SDK初始化
     */
    public static void init() {
        // When the application instance is null nothing happens and the flag stays false, so a
        // later call can still initialize.
        if (MyApp.getInstance() != null) {
            if (isSdkInit) {
                Log.d(TAG, "已经初始化SDK isSdkInit = " + isSdkInit);
                return;
            }
            try {
                isSdkInit = true;
                Log.d(TAG, "准备初始化 time = " + System.currentTimeMillis());
                CNCourierSDK.instance().initWithType(MyApp.getInstance(), "YOUR_CP_CODE", SDKType.OnlyTaking);
                // 派件页给收件人发短信、打电话时交给应用
                CNCourierSDK.instance().initOrderContact(new MilavanOrderContact());
            } catch (Exception e) {
                // Cleared so the next init() attempts initialization again.
                isSdkInit = false;
                Log.d(TAG, "init milavan crash exception = " + e.toString() + "\t time = " + System.currentTimeMillis());
                e.printStackTrace();
            }
        }
    }

    /**
     * 菜鸟裹裹SDK是否已登陆
     */
    public static boolean isLoggedIn() {
        boolean isLogin = false;
        try {
            // Throwable is caught, so even an Error from the SDK produces false.
            isLogin = CNCourierSDK.instance().isLogin();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isLogin;
    }


    /**
     * Exceptions from the SDK are swallowed.
     */
    public static void logout2() {
        try {
            CNCourierSDK.instance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setSimple is applied before every login; if either call throws, the error is printed and the
     * listener is never called.
     */
    public static void login2(Activity activity, UserInfo userInfo, LoginListener loginListener) {
        try {
            CNCourierSDK.instance().setSimple();
            CNCourierSDK.instance().login(activity, userInfo, loginListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 以应用的在线用户登录SDK（应用登录、切换账号后，带已登录用户启动时）
     */
    public static void loginAppUser(Activity activity) {
        // Logs in with an empty listener, so success or failure is not reported to the caller.
        init();
        login2(activity, buildUserInfo().setChannel("kuaidi"), new LoginListener() {
        });
    }

    /**
     * Shows a non-cancelable dialog that is dismissed on both outcomes; the runnable runs only on
     * success, and failure shows a toast with the activity hash code and SDK message.
     */
    private static void loginWithProgress(final Activity activity, UserInfo u, final Runnable runnable) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("正在登录裹裹...");

        dialog.setCancelable(false);

        dialog.show();
        login2(activity, u, new LoginListener() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
                runnable.run();
            }

            @Override
            public void onFailure(String s) {
                dialog.dismiss();
                Toast.makeText(activity, "登录失败：" + activity.hashCode() + " - " + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void loginWithCurrentUser(final Activity activity) {
        com.brivitro.zto_hand_data_center.sp.UserInfo currentUser = ShareManager.getInstance().getUserInfo();
        // Skips both init and login when no stored user info exists, since buildUserInfo reads its
        // fields.
        if (currentUser != null) {
            init();

            UserInfo u = buildUserInfo();
            u.setChannel("kuaidi");

            login2(activity, u, new LoginListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "登录番羽通成功");
                    openConversationList(activity);
                }

                @Override
                public void onFailure(String s) {
                    Toast.makeText(activity, "登录失败：" + activity.hashCode() + " - " + s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 手动登录番羽通并在登录成功回调中打开聊天
     */
    public static void loginForKuaidi(final Activity activity) {
        init();

        UserInfo u = buildUserInfo();
        u.setChannel("kuaidi");

        login2(activity, u, new LoginListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "登录番羽通成功");
                openConversationList(activity);
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(activity, "登录失败：" + activity.hashCode() + " - " + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * init() is called first so navigation works even if no login path has run; it returns early
     * once initialized.
     */
    public static void openConversationList(final Activity activity) {
        init();

        CNCourierSDK.instance().navigateToConversationList(activity);
    }

    /**
     * Maps stored user fields: employee code serves as both user id and employee number, and site
     * name as both company and workstation; duty and company type are fixed values.
     */
    public static UserInfo buildUserInfo() {
        com.brivitro.zto_hand_data_center.sp.UserInfo userInfo = ShareManager.getInstance().getUserInfo();//获取当前登录人的对象

        UserInfo u = new UserInfo();
        u.setCpCode("YOUR_CP_CODE");//与init接口中传入的是同一个code
        u.setOrgCode(userInfo.getSiteCode());
        u.setUserId(userInfo.getEmpCode());
        u.setName(userInfo.getRealName());
        u.setAvatarUrl("");
        u.setEmployeeNo(userInfo.getEmpCode());

        u.setDuty("2");
        u.setCompany(userInfo.getSiteName());
        u.setCompanyType(3);
        u.setWorkStation(userInfo.getSiteName());
        return u;
    }

}
