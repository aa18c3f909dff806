package com.brivitro.ztohand.delivery.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.sign.allsign.BatchSignPresenter;
import com.brivitro.ztohand.delivery.sign.allsign.BatchSignView;
import com.brivitro.ztohand.delivery.sign.allsign.SignTypeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * One-key batch sign (BatchSignPresenter) for the parcels the task list hands over: the site's
 * signers are offered, unpaid cash on delivery is summed for the courier to confirm, and signing
 * with upload stores and sends one record per parcel, then returns them as signed. The one-key
 * screen itself (AllSignActivity) waits for its list adapter's value-added icons (utils'
 * ValueAddedUtil), so a bare screen stands in as the view.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchSignTest {

    /** The view the presenter talks to, recording what it is asked to show. */
    public static class Host extends ZZTActivity implements BatchSignView {
        final List<String> summaries = new ArrayList<>();
        int refreshed;

        @Override
        public int getContentViewId() {
            return android.R.layout.list_content;
        }

        @Override
        public void initView(@Nullable Bundle savedInstanceState) {
        }

        @Override
        public void dismissSignDialog() {
        }

        @Override
        public void refreshEntities() {
            refreshed++;
        }

        @Override
        public void showSignSummary(String count, String priceText, boolean upload) {
            summaries.add(count + "/" + priceText + "/" + upload);
        }

        @Override
        public void showUploadFailure(String msg) {
            summaries.add("failed: " + msg);
        }

        @Override
        public void showImagePath(String path) {
        }
    }

    private ActivityController<Host> controller;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        dao().deleteAll();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        dao().deleteAll();
        DeliveryTestSupport.logout();
    }

    private static HandQianshouDao dao() {
        return DBManager.getInstance().getDaoSession().getHandQianshouDao();
    }

    private static AllSignEntity entity(String billCode, int collectionType, double money) {
        AllSignEntity entity = new AllSignEntity();
        entity.setBillCode(billCode);
        entity.setCollectionType(collectionType);
        entity.setCollectionMoney(money);
        return entity;
    }

    @Test
    public void theSelectedParcelsAreSignedTogether() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class);
        Bundle extras = new Bundle();
        // as the task list hands them over: a cash-on-delivery parcel, a plain one, and a code that is no bill
        extras.putSerializable("all_sign", new ArrayList<>(Arrays.asList(entity("751000000013", 2, 30.0),
                entity("751000000014", 0, 0), entity("NOT-A-BILL", 0, 0))));
        intent.putExtras(extras);
        controller = Robolectric.buildActivity(Host.class, intent).setup();
        Host host = controller.get();
        List<SignTypeItem> types = new ArrayList<>();
        List<AllSignEntity> entities = new ArrayList<>();
        BatchSignPresenter presenter = new BatchSignPresenter(host, types, entities);

        presenter.loadData();
        assertEquals(2, entities.size());
        presenter.confirmSign(true);
        assertEquals("请选择签收人！", ShadowToast.getTextOfLatestToast());

        DeliveryTestSupport.waitFor(() -> !types.isEmpty());
        assertEquals("本人签收", types.get(0).getSignTypeInfo().getSignType());
        presenter.selectSignType(1);
        assertEquals("门卫签收", entities.get(0).getSignUser());

        // 30 yuan still to collect: the courier is asked first
        presenter.confirmSign(true);
        assertEquals(Arrays.asList("1/30.0/true"), host.summaries);

        // collected: both are signed and uploaded, and the screen hands them back as signed
        presenter.executeSign(true, true);
        DeliveryTestSupport.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent result = shadowOf(host).getResultIntent();
        assertTrue(result.getBooleanExtra("EXTRA_ARGS", false));
        assertEquals(2, ((List<?>) result.getSerializableExtra("EXTRA_DATA")).size());
        assertEquals(0, dao().count());
    }
}
