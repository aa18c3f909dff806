package com.brivitro.ztohand.pickup.collection.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.milavan.sdk.SdkTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.customer.SenderActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * The manual record as its route opens it with a pending order: with goods and weight filled in,
 * print preview checks the record and opens the preview with the waybill request. Opened as the home
 * grid opens it, a receiver pasted into 智能识别 reaches the preview whole; a district of neither
 * region list is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        DeliveryTestSupport.login();
        loadAddresses();
    }

    /** The address list the app downloads after login. */
    public static void loadAddresses() {
        AddressPicker.getInstance().saveAddresses(Arrays.asList(
                area("浙江省", "330000", area("杭州市", "330100", area("西湖区", "330106"))),
                area("上海市", "310000", area("上海市", "310100", area("浦东新区", "310115")))));
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
        DeliveryTestSupport.logout();
    }

    private static AddressBean area(String name, String code, AddressBean... children) {
        AddressBean bean = new Gson().fromJson("{\"fullname\":\"" + name + "\",\"code\":\"" + code + "\"}", AddressBean.class);
        bean.setBeanList(new java.util.ArrayList<>(Arrays.asList(children)));
        return bean;
    }

    public static DaiChuLiItem pendingOrder() {
        DaiChuLiItem item = new DaiChuLiItem();
        item.setSendName("张三");
        item.setSendMobile("13800000001");
        item.setSendProv("浙江省");
        item.setSendCity("杭州市");
        item.setSendCounty("西湖区");
        item.setSendAddress("文三路1号");
        item.setReceivName("李四");
        item.setReceivMobile("13900000002");
        item.setReceivProv("上海市");
        item.setReceivCity("上海市");
        item.setReceivCounty("浦东新区");
        item.setReceivAddress("世纪大道2号");
        return item;
    }

    /** Fills the record opened with a pending order and taps print preview; the preview intent. */
    public static Intent recordAndPreview() {
        Intent intent = RecordNavigator.intent(RuntimeEnvironment.getApplication(), pendingOrder(), -1, null);
        RealNameBean sender = new RealNameBean();
        sender.setUserId("u-1");
        intent.putExtra("_aydRealName", sender);
        RecordInfoActivity activity = Robolectric.buildActivity(RecordInfoActivity.class, intent).setup().get();
        tapPrintPreview(activity);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Fills goods, weight and freight and taps print preview; waits for the preview or a toast. */
    private static void tapPrintPreview(RecordInfoActivity activity) {
        ((TextView) activity.findViewById(R.id.tvGoodName)).setText("文件");
        ((EditText) activity.findViewById(R.id.etWeight)).setText("1.5");
        ((EditText) activity.findViewById(R.id.etFreight)).setText("12");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the e-waybill count loads from the server on another thread
        GatewayConnection.await(() -> activity.presenter.billCodeCountInfo != null);
        // the double-tap guard is static: a tap of another test would count as the last one
        com.brivitro.base.utils.Util.isFastDoubleClick(0);
        tap(activity.findViewById(R.id.tvPrintPreview));
        GatewayConnection.await(() -> previewOpened(activity) || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Whether the last screen started (the screens a record opens come first) is the preview. */
    private static boolean previewOpened(RecordInfoActivity activity) {
        Intent last = shadowOf(activity).peekNextStartedActivity();
        return last != null && String.valueOf(last.getComponent()).contains(PrintPreviewActivity.class.getName());
    }

    /**
     * The record as the home grid opens it, with sender and receiver pasted into 智能识别 on the
     * screen each row opens (the sender is real-named on the server); then print preview.
     */
    private static RecordInfoActivity pasteAndPreview(String receiverLine) {
        RecordInfoActivity activity = Robolectric.buildActivity(RecordInfoActivity.class).setup().get();
        paste(activity, R.id.conSender, "李四 13900000002 上海市上海市浦东新区世纪大道100号");
        GatewayConnection.await(() -> activity.presenter.userId != null);
        paste(activity, R.id.conReceiver, receiverLine);
        tapPrintPreview(activity);
        return activity;
    }

    private static void paste(RecordInfoActivity record, int row, String line) {
        com.brivitro.base.utils.Util.isFastDoubleClick(0);
        tap(record.findViewById(row));
        Intent opened = shadowOf(record).getNextStartedActivityForResult().intent;
        SenderActivity party = Robolectric.buildActivity(SenderActivity.class, opened).setup().get();
        ((EditText) party.findViewById(R.id.editSmartConvert)).setText(line);
        tap(party.findViewById(R.id.tvConvert));
        GatewayConnection.await(() -> ((TextView) party.findViewById(R.id.tvAddress)).length() > 0);
        tap(party.findViewById(R.id.tijiao_tv));
        shadowOf(record).receiveResult(opened, shadowOf(party).getResultCode(), shadowOf(party).getResultIntent());
    }

    @Test
    public void theSenderReceiverGoodsAndAddressBooksOpenByTapping() {
        Intent intent = RecordNavigator.intent(RuntimeEnvironment.getApplication(), pendingOrder(), -1, null);
        RecordInfoActivity activity = Robolectric.buildActivity(RecordInfoActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.conSender, R.id.conReceiver, R.id.frameSenderAddressBook, R.id.frameReceiverAddressBook}) {
            com.brivitro.base.utils.Util.isFastDoubleClick(0);
            tap(activity.findViewById(id));
            assertNotNull(activity.getResources().getResourceEntryName(id), shadowOf(activity).getNextStartedActivity());
        }
        tap(activity.findViewById(R.id.linGoodName));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.choose_goods_type)));
    }

    @Test
    public void aFilledRecordOpensThePrintPreview() {
        Intent preview = recordAndPreview();
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        LudanRequest request = (LudanRequest) preview.getSerializableExtra("data");
        assertNotNull(request);
        assertEquals("张三", request.getJsonData().getSender());
        assertEquals("李四", request.getJsonData().getReceiver());
    }

    @Test
    public void aReceiverPastedIntoSmartConvertReachesThePrintPreviewWhole() {
        RecordInfoActivity activity = pasteAndPreview("陈雪 18900001111 上海市上海市徐汇区漕溪北路20号");
        assertTrue(previewOpened(activity));
        LudanRequest request = (LudanRequest) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("徐汇区", request.getJsonData().getReceiveCounty());
        assertEquals("310104", request.getJsonData().getReceiverDistCode());
    }

    @Test
    public void aPastedDistrictOfNeitherListIsAskedFor() {
        RecordInfoActivity activity = pasteAndPreview("陈雪 18900001111 上海市上海市闵行区莘庄路20号");
        assertEquals("上海市", activity.presenter.receiverInfo.getCityfullname());
        assertEquals("收件人信息不完整", ShadowToast.getTextOfLatestToast());
        assertFalse(previewOpened(activity));
    }
}
