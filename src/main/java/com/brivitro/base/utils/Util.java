/*
 * Static Android helpers used across the app: resource and version lookups, device and network
 * checks, dialing, HTML text building, distance maths, EditText input filters, runtime permission
 * requests and a few reflection-based platform workarounds. Most methods reach system services
 * through the BaseApp.getInstance() singleton, so they only work once that application object
 * exists. The click-debounce methods share one static record of the last click. The emoji filter
 * helpers hand out one shared filter instance. The permission helpers route their outcome into a
 * callback or into showPermissionsDialog, which sends the user to the app's settings page.
 */
package com.brivitro.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.permission.request.PermissionRequester;
import com.brivitro.base.BuildConfig;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.app.Log;
import com.brivitro.base.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    public static final long DIFF_18 = 1800L;
    public static final long DIFF_2 = 2000L;
    public static final int E6 = 1000000;

    /**
     * HTML pieces that addUnderLine joins to wrap each text line in its own underline and separate
     * the lines with a break.
     */
    private static final String HTML_NEW_LINE = "<br />";
    private static final String HTML_UNDERLINE_BEGIN = "<u>";
    private static final String HTML_UNDERLINE_END = "</u>";

    public Util() {
    }

    public static void invokeBrowser(String website, BaseActivity activity) {
        if (null != website) {
            website = website.trim();
            if (website.length() > 0 && (website.startsWith("http://") || website.startsWith("https://"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(website);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }
    }

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reads the size of the default display through the application context, so the value does not
     * depend on any activity.
     */
    public static int getScreenWidth() {
        WindowManager manager = (WindowManager)BaseApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = manager.getDefaultDisplay().getWidth();
        return width;
    }

    public static int getScreenHeight() {
        WindowManager manager = (WindowManager)BaseApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int height = manager.getDefaultDisplay().getHeight();
        return height;
    }

    /**
     * 关闭键盘
     * 
     * @param activity
     */
    public static void hideKeySoftInput(Activity activity) {
        // Skipping finishing activities avoids touching the input method for a window that is
        // going away.
        if (activity != null && !activity.isFinishing()) {
            android.view.View v = activity.getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示键盘
     * 
     * @param activity
     */
    public static void showKeySoftInput(Activity activity) {
        // Unlike hideKeySoftInput there is no null or finishing check, so the caller must pass a
        // live activity.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.getCurrentFocus(), 0);
        }
    }

    /**
     * 是否无可用网络
     */
    public static boolean isOutOfCoverage() {
        // Starts as "no coverage", so a missing application context also reports no network.
        boolean ret = true;
        Context context = BaseApp.getInstance().getApplicationContext();
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn == null) {
                return true;
            }
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info == null) {
                return true;
            }
            // An active network counts only if it is both available and connected; either failing
            // gives true.
            ret = !info.isAvailable() || !info.isConnected();
        }
        return ret;
    }

    /**
     * Tries the location settings screen first and falls back to the general settings screen when
     * no activity handles it; if that also fails the call ends quietly.
     */
    public static void launchGpsSetting(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivity(intent);
            } catch (Exception ignored1) {
            }
        }
    }

    public static View inflate(int layoutId) {
        return View.inflate(BaseApp.getInstance(), layoutId, null);
    }

    /**
     * Builds a stable device identifier string as a name-based UUID from ANDROID_ID, or from the
     * telephony device ID when ANDROID_ID equals one fixed literal, or a random UUID when neither
     * is usable.
     */
    public static String getAndroidId() {
        Application app = BaseApp.getInstance();

        TelephonyManager tm = (TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice;
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID deviceUuid = null;
        try {
            // UUID.nameUUIDFromBytes hashes the bytes, so the same ANDROID_ID always yields the
            // same UUID string.
            if (!"9774d56d682e549c".equals(androidId)) {
                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                tmDevice = tm.getDeviceId();
                // The random branch gives a different value on every call, so callers storing the
                // ID should persist the first result.
                deviceUuid = tmDevice != null ? UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8"))
                    : UUID.randomUUID();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // deviceUuid stays null only when the "utf8" encoding throws, and then UuidUtil supplies
        // the identity.
        return deviceUuid == null ? UuidUtil.getIdentity(app) : deviceUuid.toString();
    }

    /**
     * Scales degrees to an integer with six decimal places, truncating toward zero, e.g.
     * 31.2304168 becomes 31230416; Java clamps values beyond the int range to Integer.MAX_VALUE or
     * MIN_VALUE.
     */
    public static int doubleToIntE6(double value) {
        return (int)(value * 1E6);
    }

    /**
     * Inverse of doubleToIntE6, e.g. 31230416 becomes 31.230416.
     */
    public static double intE6ToDouble(int value) {
        return value / 1E6;
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int id) {
        return BaseApp.getInstance().getResources().getDrawable(id);
    }

    public static String getPkgName() {
        return BaseApp.getInstance().getPackageName();
    }

    /**
     * Returns 0 when the package cannot be found, so 0 means "unknown".
     */
    public static int getAppVersion() {
        int versionCode = 0;
        try {
            versionCode = BaseApp.getInstance().getPackageManager().getPackageInfo(Util.getPkgName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    public static String getAppVersionName() {
        String versionName = "Unknown";
        try {
            versionName = BaseApp.getInstance().getPackageManager().getPackageInfo(Util.getPkgName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    /**
     * Any failure, such as an invalid id, yields "Error get str:" plus the id instead of throwing,
     * e.g. id 5 gives "Error get str:5".
     */
    public static String getString(int id) {
        String text;
        try {
            text = BaseApp.getInstance().getString(id);
        } catch (Throwable e) {
            text = "Error get str:" + id;
        }
        return text;
    }

    public static String getString(Context context, @StringRes int resId) {
        return context == null ? "" : context.getString(resId);
    }

    public static String getString(Context context, @StringRes int resId, Object... formatArgs) {
        return context == null ? "" : context.getString(resId, formatArgs);
    }

    /**
     * Returns 0 on any lookup failure, which is fully transparent black.
     */
    public static int getColor(@ColorRes int id) {
        int color;
        try {
            color = ContextCompat.getColor(BaseApp.getInstance(), id);
        } catch (Throwable e) {
            Log.d("color", "Error get color:" + id);
            color = 0;
        }
        return color;
    }

    public static final String NEW_LINE = "\n";

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL needs no call permission and the
     * user still presses call.
     */
    public static void makePhoneCall(String phoneNum) {
        try {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start an activity from it.
            BaseApp.getInstance().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the call directly only on API 23+ with CALL_PHONE granted; below API 23 or without
     * the grant it falls back to the dialer.
     */
    public static void call(Activity activity, String phoneNum) {
        boolean isPermissionPass = activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && activity.checkSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        if (isPermissionPass) {
            makePhoneCallAtOnce(phoneNum);
        } else {
            makePhoneCall(phoneNum);
        }
    }

    /**
     * ACTION_CALL dials immediately and needs CALL_PHONE; call() checks that first, direct callers
     * must ensure it themselves.
     */
    public static void makePhoneCallAtOnce(String phoneNum) {
        BaseApp.getInstance().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 给字符串添加html颜色标签
     * 
     * @param origin 原字符串
     * @param colorString 颜色字符串
     * @return
     */
    public static String getHtml5(String origin, String colorString) {
        // The text and color go in unescaped, so markup characters in origin end up interpreted by
        // Html.fromHtml.
        return "<font color ='" + colorString + "'><b>" + origin + "</b></font>";
    }

    /**
     * 给字符串添加html颜色标签
     * 
     * @param origin 原字符串
     * @param colorRes 颜色资源id
     * @return
     */
    public static String getHtml5(String origin, int colorRes) {
        // The resolved color int is concatenated as a decimal number, e.g. opaque black becomes
        // -16777216 in the attribute.
        return "<font color ='" + Util.getColor(colorRes) + "'><b>" + origin + "</b></font>";
    }

    /**
     * 获取html格式的字符串
     * 
     * @param origin
     * @param colorString
     * @return
     */
    public static Spanned getHtml5Text(String origin, String colorString) {
        return Html.fromHtml(getHtml5(origin, colorString));
    }

    /**
     * Underlines each line separately, e.g. "a\nb" becomes "<u>a</u><br /><u>b</u>"; null or blank
     * input returns an empty Spanned.
     */
    public static Spanned addUnderLine(String content) {
        if (null == content || 0 == content.trim().length()) {
            return Html.fromHtml("");
        }
        int endIndex = 0;
        String temp = content.trim();
        StringBuffer out = new StringBuffer();
        out.append(HTML_UNDERLINE_BEGIN);
        // The loop runs only while a newline sits after index 0, so "a\n\nb" stops at the empty
        // line and the rest "\nb" is kept inside one underline tag.
        while ((endIndex = temp.indexOf(NEW_LINE)) > 0) {
            out.append(temp.substring(0, endIndex));
            out.append(HTML_UNDERLINE_END);
            out.append(HTML_NEW_LINE);
            out.append(HTML_UNDERLINE_BEGIN);
            temp = temp.substring(endIndex + 1);// 消去：\n
        }
        // Closes the last open underline, covering text without any newline as well, e.g. "a"
        // becomes "<u>a</u>".
        out.append(temp).append(HTML_UNDERLINE_END);
        return Html.fromHtml(out.toString());
    }

    /**
     * Mean Earth radius in kilometres, which sets the unit of getDistanceInKM.
     */
    private static final double EARTH_RADIUS = 6371.0;

    /**
     * Converts kilometres to miles at 1.60934 km per mile.
     */
    public static double getDistanceInMiles(double latA, double lngA, double latB, double lngB) {
        return getDistanceInKM(latA, lngA, latB, lngB) / 1.60934;
    }

    /**
     * Great-circle distance by the haversine formula from degree inputs, e.g. (0,0) to (0,1) gives
     * about 111.19 km.
     */
    public static double getDistanceInKM(double latA, double lngA, double latB, double lngB) {
        double radLat1 = Math.toRadians(latB - latA);
        double radLng1 = Math.toRadians(lngB - lngA);
        double radLat2 = Math.toRadians(latA);
        double radLat3 = Math.toRadians(latB);
        // a is the squared half-chord between the points: latitude difference plus longitude
        // difference scaled by the cosine of both latitudes.
        double a = Math.sin(radLat1 / 2) * Math.sin(radLat1 / 2)
            + Math.sin(radLng1 / 2) * Math.sin(radLng1 / 2) * Math.cos(radLat2) * Math.cos(radLat3);
        // atan2 of sqrt(a) and sqrt(1 - a) gives the central angle in radians; times the radius it
        // becomes the arc length.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS * c;
    }

    public static boolean isGpsEnable() {
        LocationManager locationManager = (LocationManager)BaseApp.getInstance().getApplicationContext()
            .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Throws if the id is not in the activity's layout or the view is not a TextView.
     */
    public static void setText(Activity activity, int resId, String text) {
        TextView textView = (TextView)activity.findViewById(resId);
        textView.setText(text);
    }

    /**
     * Returns a new array of trimmed elements and leaves the input untouched; null input returns
     * null.
     */
    public static String[] trim(String[] strings) {
        String[] result = strings;
        if (null != strings) {
            result = new String[strings.length];
            for (int i = 0; i < strings.length; ++i) {
                result[i] = strings[i].trim();
            }
        }
        return result;
    }

    public static String[] getStringArray(int id) {
        return BaseApp.getInstance().getResources().getStringArray(id);
    }

    /**
     * Needs at least one character, e.g. "Name" becomes "name"; only the first character changes.
     */
    public static String uncapitalize(String str) {
        return str.substring(0, 1).toLowerCase() + str.substring(1);
    }

    /**
     * 生成UUID
     * 
     * @return
     */
    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 返回当前程序版本号
     */
    public static String getVersionName() {
        String versionName = "";
        PackageManager manager = BaseApp.getInstance().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "未获取到版本号";
        }
        return versionName;
    }

    // 获取剩余内存
    public static long getFreeMemory() {
        return (int)Runtime.getRuntime().freeMemory() / 1024 / 1024;
    }

    /**
     * True for a 1 followed by ten asterisks or by six asterisks and four digits, i.e. either of
     * the two masked forms checked below.
     */
    public static boolean isTaoXiPhone(String phone) {
        return Util.judgeRE(phone, "^1[\\*]{10}$|^1[\\*]{6}[0-9]{4}$");
    }

    public static boolean isPartialDesensitizationPhone(String phone) {
        return Util.judgeRE(phone, "^1[\\*]{6}[0-9]{4}$");
    }

    public static boolean isAllDesensitizationPhone(String phone) {
        return Util.judgeRE(phone, "^1[\\*]{10}$");
    }

    public static boolean isPhone(String phone) {
        return Util.judgeRE(phone, "^1[0-9]{10}$");
    }

    public static boolean isMobileNo(String phone) {
        // Accepts three shapes: an 11-digit number starting 1 then 3-9, a landline with optional
        // 0-prefixed area code, optional dash and optional extension, or a 10-digit form.
        String regex = "^1[3-9][0-9]{9}$|^(0\\d{2,3}-?)?\\d{7,8}(-\\d*)?$|^[4,8]\\d{9}$";
        return (Util.judgeRE(phone, regex));
    }

    public static boolean isNumeric(String str) {
        // Because judgeRE rejects empty strings, "" returns false even though the pattern allows
        // zero digits.
        return judgeRE(str, "[0-9]*");
    }

    /**
     * 正则判断,是否满足当前的正则表达式
     */
    public static boolean judgeRE(String str, String re) {
        // String.matches needs the whole string to match; null or empty text or pattern returns
        // false before any matching.
        return str != null && !"".equals(str) && re != null && !"".equals(re) && str.matches(re);
    }

    /**
     * Compares exact process names, so a suffixed process such as "pkg:remote" only matches when
     * passed in full.
     */
    public static boolean isAppAlive(String processName) {
        ActivityManager am = (ActivityManager)BaseApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        for (int i = 0; i < processes.size(); i++) {
            if (processes.get(i).processName.equals(processName)) {
                Log.d("NotificationLaunch", String.format("the %s is running, isAppAlive return true", processName));
                return true;
            }
        }
        Log.d("NotificationLaunch", String.format("the %s is not running, isAppAlive return false", processName));
        return false;
    }

    /**
     * Unlike isGpsEnable, network-based location alone is enough for true here.
     */
    public static boolean isGPSEnable(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        // gps定位
        boolean isGPSProvide = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // 网络定位
        boolean isNetProvide = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return isGPSProvide || isNetProvide;
    }

    /**
     * Position where formatMobile inserts its second dash.
     */
    private static final int CHAR_FLAG_POSITION = 7;

    /**
     * Splits numbers of 11 or more characters into 3-4-rest groups, e.g. "13812345678" becomes
     * "138-1234-5678"; shorter strings come back unchanged and null becomes "".
     */
    public static String formatMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        } else {
            int result = mobile.length();
            if (result >= 11) {
                StringBuilder builder = new StringBuilder(mobile);
                if (!TextUtils.isEmpty(mobile)) {
                    // Inserting at 7 before inserting at 3 keeps the later index measured on the
                    // original digits; the other order would shift it by one.
                    builder.insert(CHAR_FLAG_POSITION, "-");
                    builder.insert(3, "-");
                }
                mobile = builder.toString();
            }
        }
        return mobile;
    }

    /**
     * Dumps every live thread's stack frames, one frame per line, with no thread names or
     * separators between threads.
     */
    public static String getAllThreadStackTraceLog() {
        StringBuffer buffer = new StringBuffer();
        try {
            Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();

            Iterator<Map.Entry<Thread, StackTraceElement[]>> it = map.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<Thread, StackTraceElement[]> entry = it.next();

                // Each entry's value is that thread's stack, already captured by
                // getAllStackTraces.
                getStackTraceLog(buffer, entry.getValue());
            }
            // The main thread's frames are appended once more at the end, read freshly from its
            // Looper.
            getStackTraceLog(buffer, Looper.getMainLooper().getThread().getStackTrace());
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return buffer.toString();
        }
    }

    private static void getStackTraceLog(StringBuffer buffer, StackTraceElement[] kv) {
        for (StackTraceElement ste : kv) {
            buffer.append(ste.toString() + "\n");
        }
    }

    /**
     * Asks PackageManager about this app's own package, so it reports the current grant state of
     * the named permission.
     */
    public static boolean isPermissionEnabled(String permissionName) {
        return BaseApp.getInstance().getPackageManager()
            .checkPermission(permissionName, BaseApp.getInstance().getPackageName())
            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Return whether {@param view} is not fully visible, has an ancestor that is not visible, or intersects a
     * sibling (of the view or of one of its ancestors) whose index in the viewGroup is larger.
     *
     * @param view
     * @return
     */
    public static boolean isViewCovered(View view) {
        Rect currentViewRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, and fills the
        // rect with the visible part otherwise.
        boolean partVisible = view.getGlobalVisibleRect(currentViewRect);
        // A visible rect smaller than the measured size means the view is clipped, which already
        // counts as covered.
        boolean totalViewVisible = currentViewRect.bottom - currentViewRect.top >= view.getMeasuredHeight()
            && currentViewRect.right - currentViewRect.left >= view.getMeasuredWidth();
        if (!partVisible || !totalViewVisible) {
            return true;
        }
        View currentView = view;
        // Climbs the parent chain; each level checks the view against siblings drawn after the
        // current ancestor.
        while (currentView.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup)currentView.getParent();
            if (currentParent.getVisibility() != View.VISIBLE) {
                return true;
            }
            // Children with a higher index are drawn later, so only those can be painted on top of
            // this branch.
            int indexChild = indexOfViewInParent(currentView, currentParent);
            for (int i = indexChild + 1; i < currentParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                // Always measures the original view's rect, not the ancestor's, so overlap is
                // tested against what the user sees of the view itself.
                view.getGlobalVisibleRect(viewRect);
                View otherView = currentParent.getChildAt(i);
                Rect otherViewRect = new Rect();
                otherView.getGlobalVisibleRect(otherViewRect);
                if (Rect.intersects(viewRect, otherViewRect)) {
                    return true;
                }
            }
            currentView = currentParent;
        }
        return false;
    }

    private static int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) {
                break;
            }
        }
        // Returns getChildCount() when the view is not found, which makes the caller's sibling
        // loop run zero times.
        return index;
    }

    /**
     * One shared slot for all buttons: only the most recent accepted click is kept, so a tap on
     * another button replaces it.
     */
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;
    private static long DIFF = 1000;

    /**
     * Uses the default DIFF of 1000 ms.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId, long interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A repeat is rejected only for the same id within the interval; e.g. id 5 at t=1000 and
        // again at t=1500 with 1000 returns true.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < interval) {
            Log.d("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        // Rejected clicks do not update the time, so rapid repeats keep measuring from the last
        // accepted click.
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * Rounds to 0-5 decimals with String.format in the default locale, e.g. (3.14159, 2) gives
     * "3.14".
     */
    public static String formatDouble(double value, int digits) {

        if (0 <= digits && digits <= 5) {
            String msg = "%." + digits + "f";
            return String.format(msg, value);
        }

        // Outside 0-5 the plain Double text is returned, e.g. (3.14159, 6) gives "3.14159".
        return value + "";
    }

    /**
     * Uses reflection on hidden framework classes; each step has its own try so a failure in the
     * first does not skip the second.
     */
    public static void closeAndroidPDialog() {
        try {
            // Looks up the PackageParser$Package String constructor and makes it accessible,
            // without calling it.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Obtains the current ActivityThread through its static currentActivityThread method.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the hidden-API warning as already shown on that ActivityThread instance.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs closeAndroidPDialog on a new thread, only in debug builds on API 28 and above; the
     * Observable emits nothing.
     */
    public static void toCloseAndroidPDialog() {
        Observable.create(e -> {
            if (BuildConfig.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                closeAndroidPDialog();
            }
        })
            .subscribeOn(Schedulers.newThread())
            .subscribe();
    }

    /**
     * 需要停止 FinalizerWatchdogDaemon 的机型
     */
    private static String[] TIMEOUT_CRASH_DEVICES = new String[] {
            "OPPO A57",
            "OPPO R",
            "OPPO A"
    };

    /**
     * Returns early when the model is empty or matches none of TIMEOUT_CRASH_DEVICES, so the
     * reflection below only runs on matching devices.
     */
    public static void fixOppoAssetManager() {
        String deviceModel = DeviceUtil.getDeviceModel();

        if (TextUtils.isEmpty(deviceModel)) {
            return;
        }

        boolean isMatch = false;
        for (String value : TIMEOUT_CRASH_DEVICES) {
            // Substring match, so a model like "OPPO R9s" matches the "OPPO R" entry.
            if (deviceModel.contains(value)) {
                isMatch = true;
                break;
            }
        }

        if (!isMatch) {
            return;
        }

        try {
            Class<?> daemonsClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            // stop is declared on the daemon's superclass, hence the getSuperclass lookup.
            Method runningFalse = daemonsClass.getSuperclass().getDeclaredMethod("stop");
            runningFalse.setAccessible(true);
            Field thread = daemonsClass.getDeclaredField("INSTANCE");
            thread.setAccessible(true);
            // Calls stop on the static INSTANCE of the watchdog daemon; any failure, including a
            // missing class, is printed and ignored.
            runningFalse.invoke(thread.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code passed to startActivityForResult when opening app settings, so the activity can
     * recognise that result.
     */
    public static int REQUEST_CODE_TO_SETTING = 2457;

    /**
     * Runs command if PermissionRequester emits true, otherwise shows the settings dialog with
     * tip; errors are ignored.
     */
    public static void requestPermission(Runnable command, FragmentActivity context, String tip,
        String... permissions) {
        new PermissionRequester(context)
            .request(permissions)
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        Log.d("request", "requestPermission==>onTrue:" + aBoolean);
                        command.run();
                    } else {
                        showPermissionsDialog(context, tip);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Same as requestPermission, but a denial does nothing at all.
     */
    public static void requestPermissionNotForce(Runnable command, FragmentActivity context, String tip,
        String... permissions) {
        new PermissionRequester(context)
            .request(permissions)
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        Log.d("request", "requestPermission==>onTrue:" + aBoolean);
                        command.run();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Lets the caller handle denial: negativeCommand runs when the result is false.
     */
    public static void requestPermission(Runnable command, Runnable negativeCommand, Activity context,
        String... permissions) {
        new PermissionRequester(context)
            .request(permissions)
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        Log.d("request", "requestPermission==>onTrue:" + aBoolean);
                        command.run();
                    } else {
                        negativeCommand.run();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    static void showPermissionsDialog(Activity context, String msg) {
        // StringUtil decides emptiness here; an empty message gets the default storage and
        // phone-state explanation.
        if (StringUtil.isEmpty(msg)) {
            msg = "在设置-应用-示例应用-权限中开启存储空间和手机状态权限，以正常更新应用。";
        }
        new AlertDialog.Builder(context)
            .setTitle("权限申请")
            .setMessage(msg)
            .setPositiveButton("去设置", (dialog, which) -> {

                Intent intent = new Intent();
                // Opens this app's details page in system settings, where the user can grant
                // permissions by hand.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // API 9 and above use a package: URI; the older branch addresses the settings
                // activity by class name with a package extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName",
                        context.getPackageName());
                }
                // Started for a result so the hosting activity can re-check permissions in
                // onActivityResult with REQUEST_CODE_TO_SETTING.
                context.startActivityForResult(intent, REQUEST_CODE_TO_SETTING);
            })
            .setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            })
            .show();
    }

    /**
     * Shared filter that rejects the whole inserted chunk when it contains any character from the
     * listed surrogate-pair or U+2600-U+27FF ranges.
     */
    static InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
            if (TextUtils.isEmpty(source)) {
                return source;
            }
            // The pattern is compiled on every call; the first match is enough to drop the input.
            Pattern p = Pattern.compile(
                "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
            Matcher matcher = p.matcher(source);
            if (matcher.find()) {
                // Returning "" discards the whole insertion, including ordinary characters typed
                // in the same chunk.
                return "";
            }
            return source;
        }
    };

    /**
     * Replaces every existing filter on the EditText, including any length limit, with the two
     * filters below.
     */
    public static void setEtShieldSpecialCharacter(EditText editText) {
        if (null == editText) {
            return;
        }

        // Keeps only CJK unified ideographs U+4E00-U+9FA5 and strips everything else, e.g. "a中1"
        // becomes "中".
        InputFilter filters = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtils.isEmpty(source)) {
                    return source;
                }
                int length = source.length();
                StringBuilder builder = new StringBuilder();
                boolean isFilter = false;
                for (int i = 0; i < length; i++) {
                    char c = source.charAt(i);
                    if (!filterU4e00_u9fa5(c)) {
                        isFilter = true;
                        continue;
                    }
                    builder.append(c);
                }
                // Returning null tells the framework to accept the input unchanged, which is used
                // when nothing was stripped.
                return isFilter ? builder.toString() : null;
            }

            private boolean filterU4e00_u9fa5(char c) {
                return (0x4e00 <= c && c <= 0x9fa5);
            }
        };
        // Drops the whole insertion if any character in start..end is classed as emoji by
        // isEmojiCharacter.
        InputFilter emojiCharFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isEmojiCharacter(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // 替换原有的全部过滤器
        editText.setFilters(new InputFilter[] {
                filters,
                emojiCharFilter
        });
    }

    /**
     * Short display name of the default zone for standard time, ignoring daylight saving.
     */
    public static String getCurrentTimeZone() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        return defaultTimeZone.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Adds an input filter built from a pattern of letters, digits, CJK characters and some ASCII
     * and full-width punctuation, keeping the existing filters.
     */
    public static void setEditFilterForPrint(EditText editText) {
        if (null == editText) {
            return;
        }
        InputFilter inputFilter = new CommonInputFilter("^[a-zA-Z0-9\\u4E00-\\u9FA5,，。.！!\\-#/()（）_]*");

        try {
            InputFilter[] filters = editText.getFilters();
            InputFilter[] newFilters;
            // Appending rather than replacing keeps earlier filters such as length limits in
            // effect.
            if (filters == null || filters.length == 0) {
                newFilters = new InputFilter[] {
                        inputFilter
                };
            } else {
                newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[newFilters.length - 1] = inputFilter;
            }

            editText.setFilters(newFilters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static InputFilter getEmojiFilter() {
        return emojiFilter;
    }

    /**
     * Appends the shared emoji filter after any filters already set.
     */
    public static void setEditEmojiFilter(EditText editText) {

        if (editText == null) {
            return;
        }
        try {
            InputFilter[] filters = editText.getFilters();
            InputFilter[] newFilters;
            if (filters == null || filters.length == 0) {
                newFilters = new InputFilter[] {
                        getEmojiFilter()
                };
            } else {
                newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                // Every EditText set up here gets the same static filter instance.
                newFilters[newFilters.length - 1] = getEmojiFilter();
            }

            editText.setFilters(newFilters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     * @return
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // 控制字符、基本平面常用字符及部分中文标点视为普通字符
        boolean isNormalChar = (codePoint == 0x0) ||
            (codePoint == 0x9) ||
            (codePoint == 0xA) ||
            (codePoint == 0xD) ||
            ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
            (codePoint == '\uff0c') ||
            (codePoint == '\uff1f') ||
            (codePoint == '\uff01') ||
            (codePoint == '\uff08') ||
            (codePoint == '\uff09') ||
            (codePoint == '\uff05') ||
            (codePoint == '\uffe1') ||
            (codePoint == '\uff1b');

        // True for anything outside the normal set, such as surrogate halves or private-use
        // characters, plus a few listed symbols inside it, e.g. U+2764 is true while '中' is false.
        return !isNormalChar ||
            (!isNormalChar && (codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
            (!isNormalChar && (codePoint >= 0x10000) && (codePoint <= 0x10FFFF)) ||
            ((codePoint == 0x263A) || ((codePoint >= 0x270A) && (codePoint <= 0x270D)) || (codePoint == 0x261D)
                || (codePoint == 0x200D) || (codePoint == 0x26D1) || (codePoint == 0x2639) || (codePoint == 0x2764));
    }

    /**
     * 通过url获取参数值
     *
     * @param url
     * @param value
     * @return
     */
    public static String getUrlParamValue(String url, String value) {
        String result = "";
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(value)) {
            // Only the part after the first "?" is searched. The first parameter with exactly that
            // name wins. For example, "x?id=5&name=a" with "name" returns "a". Without a "?" or a
            // match, the result is "".
            int index = url.indexOf("?");
            if (index != -1) {
                // Values are not URL-decoded and a "#fragment" is not removed, so "x?a=1#f" with
                // "a" returns "1#f".
                String[] params = url.substring(index + 1).split("&");
                for (String temp : params) {
                    // Matching on name plus "=" avoids prefix hits, so "ids=1" does not match
                    // "id".
                    if (temp.startsWith(value + "=")) {
                        result = temp.substring(value.length() + 1);
                        break;
                    }
                }
            }
        }

        return result;
    }

    public static boolean isActivityFinish(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isFragmentDetached(Fragment fragment) {
        return fragment == null || Util.isActivityFinish(fragment.getActivity()) || fragment.isDetached();
    }

    public static int getRawResIdByFileName(String fileName) {
        int rawId = 0;
        if (!TextUtils.isEmpty(fileName)) {
            //去掉扩展名
            int dotIndex = fileName.indexOf(".");
            // Cuts at the first dot, so "a.b.mp3" looks up "a".
            if (dotIndex >= 0) {
                fileName = fileName.substring(0, dotIndex);
            }
            Log.d("getRawResIdByFileName",
                "getRawResIdByFileName --fileName-->" + fileName);
            try {
                // getIdentifier returns 0 when no raw resource has that name, so 0 also means "not
                // found".
                rawId = BaseApp.getInstance()
                    .getResources()
                    .getIdentifier(fileName, "raw", BaseApp.getInstance().getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rawId;
    }

    /**
     * 关掉对话框（为空或已关闭时不做）
     */
    public static void safeDismissDialog(com.brivitro.base.ui.widget.ZTODialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
