/*
 * Drives the real-name sender screen: it fills the form from the shared bean, collects sender
 * details from a QR scan, an ID card reader or OCR, the camera, the address picker and location,
 * then validates the form and uploads it. The view is cast back to RealNameSenderInfoActivity
 * wherever an activity is needed. Calls are expected in the order constructor, attachActivity,
 * which obtains the GPS manager, then start. Activity results come back through onActivityResult
 * keyed by the REQUEST_ codes, and network and picker results through the small listener and
 * callback classes, which reach into the view and model fields directly.
 */
package com.brivitro.ztohand.realname.sender;

import android.app.Activity;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.brivitro.base.location.GPSManager;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.pelrofen.idcardscan.sdk.ISCardScanActivity;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.realname.idcard.CollectionIDCardInfoActivity;
import com.brivitro.ztohand.utils.DocumentSelector;
import com.brivitro.ztohand.utils.ValidationUtils;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RealNameSenderPresenter {

    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~LQ==~L2lkY2FyZHNjYW4v~MDE=~Q09MTEVDVElPTl9UWVBF~RVhUUkFfS0VZX0FQUF9LRVk=~RVhUUkFfS0VZX0NPTE9SX01BVENI~RVhUUkFfS0VZX0NPTE9SX05PUk1BTA==~RVhUUkFfS0VZX0lNQUdFX0ZPTERFUg==~RVhUUkFfS0VZX1JFU1VMVA==~RVhUUkFfS0VZX1JFU1VMVF9JTUFHRQ==~RVhUUkFfS0VZX1RJUFM=~R0VFTks=~TkZD~T0NS~U2NhblFyQ29kZQ==~YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~ZGE2ZGNiMDY4NTRlY2RmMjBlMmVhNjUwZjAtVHJyYXg=~ZGF0YQ==~ZnJvbVJlYWxuYW1l~aWROdW0=~bmFtZQ==~eXl5eS1NTS1kZCBISDptbTpzcw==~5a6a5L2N5pWw5o2u5LiN5YWo77yM6K+35omL5Yqo6YCJ5oup5Zyw5Z2A~5a+E5Lu255S16K+d5LiN5q2j56Gu77yM6K+36YeN5paw6L6T5YWl77yB~5q2j5Zyo5LiK5Lyg55So5oi35L+h5oGvLi4u~5q2j5Zyo5a6a5L2N5LitLi4u~5q2j5Zyo5p+l6K+i55So5oi35L+h5oGvLi4u~5rKh5pyJ6K+G5Yir5Yiw6Lqr5Lu96K+B5L+h5oGv77yM6K+356Gu6K+B5Lu25ZCO6YeN5paw5omr5o+P~55So5oi35L+h5oGv5Li656m677yM6K+36YeN5paw55m75b2V~6K+35aGr5YaZ6IGU57O755S16K+d~6K+35aGr5YaZ6K+B5Lu25LiK55qE5pyJ5pWI5aeT5ZCN~6K+35aGr5YaZ6K+B5Lu25Y+356CB~6K+35bCG6Lqr5Lu96K+B5pS+5Zyo5qGG5YaF6K+G5Yir~6K+36K6+572u5a+E5Lu25Lq66K+B5Lu254Wn54mH~6Lqr5Lu96K+B5Y+356CB6ZSZ6K+v~";

    /**
     * Names longer than this fail submit; streets longer than maxAddressLength are cut instead of
     * rejected.
     */
    private final int maxNameLength = 200;
    private final int maxAddressLength = 100;

    /**
     * Request codes for startActivityForResult and the permission request; onActivityResult
     * dispatches on them.
     */
    static final int REQUEST_SCAN = 101;
    static final int REQUEST_PHOTO = 102;
    static final int REQUEST_ID_CARD = 103;
    static final int REQUEST_OCR = 104;
    static final int REQUEST_LOCATION = 105;

    RealNameSenderView senderView;
    RealNameSenderCallback senderCallback;
    /**
     * Set only in bindActivity; startLocating uses it, so attachActivity must run before any
     * locating.
     */
    private GPSManager gpsManager;

    /**
     * Created in the constructor and never replaced, so its bean is the same instance for the
     * whole screen.
     */
    RealNameSenderModel model;

    public RealNameSenderPresenter(RealNameSenderView view, RealNameSenderCallback viewCallback) {
        super();
        senderView = view;
        senderCallback = viewCallback;

        model = new RealNameSenderModel();
    }

    /**
     * The scanner returns its code in the "data" extra; an empty code is ignored, otherwise it
     * becomes the lookup key and the query starts with the loading indicator on, which
     * SenderInfoCallback hides.
     */
    private void handleScanResult(Intent data) {
        String code = data == null ? null : data.getStringExtra("data");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        model.getRealNameBean().setAydCode(code);
        senderView.showLoading();
        model.querySenderInfoByScan(new SenderInfoCallback(this));
    }

    /**
     * Shows the picked province, city and district and keeps them for the upload.
     */
    void setAddress(SelectAdrResult result) {
        model.getRealNameBean().setSendAddress(result);
        senderView.setProvince(result.getProvince());
        senderView.setCity(result.getCity());
        senderView.setDistrict(result.getArea());
    }

    /**
     * An 18-character resident identity number: 17 digits and the ISO 7064 MOD 11-2 check character.
     */
    static boolean isIdCardNumber(String idNumber) {
        // E.g. 12345678901234567 gives a weighted sum of 368; 368 mod 11 is 5, which picks '7', so
        // 123456789012345677 passes and any other last character fails.
        if (idNumber == null || !idNumber.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * weights[i];
        }
        // The upper-casing lets a lower-case x pass as the check character.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
    }

    /**
     * A missing fix and a blank province, city or district all show the same manual-selection tip;
     * coordinates are stored before matching, so they stay on the bean even when matching fails.
     */
    void handleLocation(BDLocation loc) {
        if (loc == null || TextUtils.isEmpty(loc.getProvince()) || TextUtils.isEmpty(loc.getCity())
                || TextUtils.isEmpty(loc.getDistrict())) {
            senderView.setTip("定位数据不全，请手动选择地址");
            return;
        }
        RealNameBean bean = model.getRealNameBean();
        bean.setLatitude(String.valueOf(loc.getLatitude()));
        bean.setLongitude(String.valueOf(loc.getLongitude()));
        // Maps the located names onto the picker's own address list; null means no entry matched.
        SelectAdrResult result = AddressPicker.getInstance().matchAddress(loc.getProvince(), loc.getCity(), loc.getDistrict());
        if (result == null) {
            senderView.setTip("定位数据不全，请手动选择地址");
            return;
        }
        setAddress(result);
        // Missing street parts become empty strings, so a fix with only a street name gives just
        // that name.
        String street = (loc.getStreet() == null ? "" : loc.getStreet()) + (loc.getStreetNumber() == null ? "" : loc.getStreetNumber());
        senderView.setAddressDetail(street);
    }

    private void handleCameraResult(Intent data) {
        // Without an output file the camera returns only a small thumbnail bitmap in the "data"
        // extra.
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return;
        }
        senderView.setDocumentPhoto(photo);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Unlike PhotoListener, which stores a file path, this stores the bitmap as a quality-80
        // JPEG in Base64 without line breaks.
        model.getRealNameBean().setIdPhoto(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    private void startLocating() {
        RealNameSenderInfoActivity aty = (RealNameSenderInfoActivity) senderView;
        // Without fine location permission it only requests it and returns; onActivityResult calls
        // this again when given REQUEST_LOCATION.
        if (ContextCompat.checkSelfPermission(aty, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(aty, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, REQUEST_LOCATION);
            return;
        }
        senderView.setTip("正在定位中...");
        // The single fix arrives in LocationListener, which either shows a toast or forwards it to
        // handleLocation.
        gpsManager.requestSingleLocation(new LocationListener(this, aty));
    }

    private void loadDocumentTypes() {
        RealNameSenderInfoActivity aty = (RealNameSenderInfoActivity) senderView;
        // Binds the document selector to the type text view; picks come back through
        // DocumentListener.
        DocumentSelector.getInstance().init(aty, aty.tvDocumentTpye, new DocumentListener(this));
    }

    /**
     * Fills the form from the bean, which may already hold data copied in by showRealNameBean; a
     * stored region is shown again through setAddress.
     */
    private void initViews() {
        RealNameBean bean = model.getRealNameBean();
        if (TextUtils.isEmpty(bean.getTypeOfId())) {
            // the screen starts on the resident identity card
            bean.setTypeOfId("01");
            bean.setTypeOfIdName("居民身份证");
        }
        senderView.setRealName(bean.getSenderName());
        senderView.setPhone(bean.getSenderMobile());
        senderView.setIdNumber(bean.getNumberOfId());
        senderView.setDocumentType(bean.getTypeOfIdName());
        senderView.setStreetAddress(bean.getAddress());
        if (bean.getSendAddress() != null) {
            setAddress(bean.getSendAddress());
        }
        if (!TextUtils.isEmpty(bean.getHandImgUrl())) {
            // A stored hand photo URL is shown as a successful result.
            senderView.showResult(true, bean.getHandImgUrl());
        }
    }

    private void bindActivity(RealNameSenderInfoActivity aty) {
        gpsManager = GPSManager.getInstance();
        // The activity itself handles touches on the root form layout.
        aty.realLl.setOnTouchListener(aty);
    }

    /**
     * initViews runs first so data already on the bean is shown; a usable cached fix fills the
     * address only when no region was set.
     */
    public void start() {
        initViews();
        loadDocumentTypes();
        if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()
                && model.getRealNameBean().getSendAddress() == null) {
            handleLocation(GPSManager.getInstance().getLast());
        }
    }

    /**
     * Opens the QR scanner route with a flag marking this caller; the code comes back under
     * REQUEST_SCAN.
     */
    public void openScanPage(Activity aty) {
        ARouter.getInstance().build("/scanner/ScanQrCode").withBoolean("fromRealname", true).navigation(aty, REQUEST_SCAN);
    }

    /**
     * Copies identity, contact, document, photo URL, address and lookup fields into the existing
     * bean so the model, view and callbacks keep sharing one instance; coordinates, ID photo and
     * check date are not copied, and null changes nothing. initViews shows these values only if
     * this runs before start.
     */
    public void showRealNameBean(RealNameBean bean) {
        if (bean == null) {
            return;
        }
        RealNameBean current = model.getRealNameBean();
        current.setUserId(bean.getUserId());
        current.setUserType(bean.getUserType());
        current.setSenderName(bean.getSenderName());
        current.setSenderMobile(bean.getSenderMobile());
        current.setTypeOfId(bean.getTypeOfId());
        current.setTypeOfIdName(bean.getTypeOfIdName());
        current.setNumberOfId(bean.getNumberOfId());
        current.setHandImgUrl(bean.getHandImgUrl());
        current.setAddress(bean.getAddress());
        current.setSendAddress(bean.getSendAddress());
        current.setAydCode(bean.getAydCode());
        current.setAydUserId(bean.getAydUserId());
    }

    public void attachActivity(RealNameSenderInfoActivity callback) {
        // Must run before start or any locating, since it sets the GPS manager.
        bindActivity(callback);
    }

    public void onActivityResult(RealNameSenderInfoActivity aty, int requestCode, int resultCode, Intent data) {
        // Handled before the result check, since this code belongs to the permission request
        // rather than an activity result.
        if (requestCode == REQUEST_LOCATION) {
            startLocating();
            return;
        }
        // Cancelled or empty results are ignored for all other codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            handleScanResult(data);
        } else if (requestCode == REQUEST_PHOTO) {
            handleCameraResult(data);
        } else if (requestCode == REQUEST_ID_CARD || requestCode == REQUEST_OCR) {
            String name;
            String idNumber;
            if ("NFC".equals(data.getStringExtra("COLLECTION_TYPE"))) {
                name = data.getStringExtra("name");
                idNumber = data.getStringExtra("idNum");
            } else {
                ResultData result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
                name = result == null ? null : result.getLine0Text();
                idNumber = result == null ? null : result.getLine5Text();
            }
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
                senderView.setTip("没有识别到身份证信息，请确证件后重新扫描");
                return;
            }
            // A read card is always a resident identity card, so type "01" is set on the bean; the
            // name and number go only to the view, from which submit reads them.
            model.getRealNameBean().setTypeOfId("01");
            model.getRealNameBean().setTypeOfIdName("居民身份证");
            senderView.setDocumentType("居民身份证");
            senderView.setRealName(name);
            senderView.setIdNumber(idNumber);
        }
    }

    /**
     * Checks stop at the first failure and show a tip: logged-in user, name of 1 to 200
     * characters, non-empty phone passing ValidationUtils.isDecimal, non-empty ID number, the
     * checksum when the type is "01", and a document photo when MyAppLike.isZheJiang() is true.
     */
    public void submit() {
        User user = AccountUtil.getOnlineUser();
        if (user == null) {
            senderView.setTip("用户信息为空，请重新登录");
            return;
        }
        String name = senderView.getRealName();
        String phone = senderView.getPhone();
        String idNumber = senderView.getIdNumber();
        RealNameBean bean = model.getRealNameBean();
        if (TextUtils.isEmpty(name) || name.length() > maxNameLength) {
            senderView.setTip("请填写证件上的有效姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            senderView.setTip("请填写联系电话");
            return;
        }
        if (!ValidationUtils.isDecimal(phone)) {
            senderView.setTip("寄件电话不正确，请重新输入！");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            senderView.setTip("请填写证件号码");
            return;
        }
        if ("01".equals(bean.getTypeOfId()) && !isIdCardNumber(idNumber)) {
            senderView.setTip("身份证号码错误");
            return;
        }
        if (MyAppLike.isZheJiang() && TextUtils.isEmpty(bean.getIdPhoto())) {
            senderView.setTip("请设置寄件人证件照片");
            return;
        }
        String street = senderView.getStreetAddress();
        // E.g. a 130-character street is cut to its first 100 characters; a null street is stored
        // as null.
        if (street != null && street.length() > maxAddressLength) {
            street = street.substring(0, maxAddressLength);
        }
        bean.setEmpCode(user.getEmpCode());
        bean.setSenderName(name);
        bean.setSenderMobile(phone);
        // Stored upper-cased, so a trailing x check character is sent as X.
        bean.setNumberOfId(idNumber.toUpperCase());
        bean.setAddress(street);
        // The check time is the device's current time in yyyy-MM-dd HH:mm:ss form.
        bean.setCheckDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        senderView.showLoading();
        // SenderNameCallback hides the loading indicator and on success notifies senderCallback
        // and finishes the activity.
        model.uploadRealName(new SenderNameCallback(this));
    }

    public void onGetSenderInfoClick(final RealNameSenderInfoActivity aty) {
        // Devices whose manufacturer name contains a certain string use the bundled OCR scanner
        // activity with the extras below; all others use the in-app ID card collection screen.
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase(Locale.ROOT).contains("GEENK")) {
            Intent intent = new Intent(aty, ISCardScanActivity.class);
            // Scanner images go into an idcardscan folder in external storage.
            intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", Environment.getExternalStorageDirectory().getPath() + "/idcardscan/");
            intent.putExtra("EXTRA_KEY_COLOR_MATCH", 0xFFFF0000);
            intent.putExtra("EXTRA_KEY_COLOR_NORMAL", 0xFF00FF00);
            intent.putExtra("EXTRA_KEY_APP_KEY", "da9ecx79703wfvz20u7ya487p0-Itqrf");
            intent.putExtra("EXTRA_KEY_TIPS", "请将身份证放在框内识别");
            aty.startActivityForResult(intent, REQUEST_OCR);
        } else {
            aty.startActivityForResult(new Intent(aty, CollectionIDCardInfoActivity.class), REQUEST_ID_CARD);
        }
    }

    public void onDocumentTypeClick(RealNameSenderInfoActivity aty) {
        // Rebinds the selector on each tap with a fresh DocumentListener.
        DocumentSelector.getInstance().init(aty, aty.tvDocumentTpye, new DocumentListener(this));
    }

    public void onMakePhotoClick(RealNameSenderInfoActivity aty) {
        // No output file is passed, so the result is the thumbnail that handleCameraResult reads.
        aty.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
    }

    public void onHandPhotoClick(RealNameSenderInfoActivity aty) {
        // Shows the stored hand photo URL, reporting success only when that URL is non-empty.
        senderView.showResult(!TextUtils.isEmpty(model.getRealNameBean().getHandImgUrl()), model.getRealNameBean().getHandImgUrl());
    }

    public void onAddressClick(RealNameSenderInfoActivity aty) {
        // Without a loaded address list the picker cannot open, so the manual-selection tip is
        // shown instead.
        if (AddressPicker.getInstance().getAddressList() == null) {
            senderView.setTip("定位数据不全，请手动选择地址");
            return;
        }
        AddressSelector.getInstance()
                .setData(AddressPicker.getInstance().getAddressList())
                .setCallback(new AddressListener(this))
                .show(aty);
    }

    public void onLocationClick(RealNameSenderInfoActivity aty) {
        // Goes through the permission check in startLocating on every tap.
        startLocating();
    }

    public void onCompleteClick(RealNameSenderInfoActivity aty) {
        // The complete button runs the same validation and upload as submit.
        submit();
    }
}
