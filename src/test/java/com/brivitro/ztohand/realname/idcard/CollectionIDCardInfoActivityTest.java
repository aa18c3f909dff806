package com.brivitro.ztohand.realname.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;

import com.evrovel.www.eidlinklibrary.manager.VelteFenManager;
import com.evrovel.zto.sys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * ID collection by NFC as the sender screen opens it: the chooser checks the courier's eID
 * authorisation, the NFC screen reads the card held to the phone, and the holder's name and ID
 * number come back tagged NFC.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionIDCardInfoActivityTest {

    @Before
    public void setUp() {
        CourierServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Intent tagIntent(byte[] id) throws Exception {
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Test
    public void nfcReadReturnsTheHolderTaggedNfc() throws Exception {
        CollectionIDCardInfoActivity chooser = Robolectric.buildActivity(CollectionIDCardInfoActivity.class).setup().get();
        // the chooser's authorisation check for the courier, then its NFC screen
        String[] auth = new String[1];
        VelteFenManager.getInstance(chooser).queryAuth("02100.001", "YOUR_EID_USER_KEY", new VelteFenManager.ActiveListener() {
            @Override
            public void onSuccess(String code, android.graphics.Bitmap bitmap) {
                auth[0] = code;
            }

            @Override
            public void onFailure(String code, String message) {
                auth[0] = code;
            }
        });
        waitFor(() -> auth[0] != null);
        assertEquals("S18", auth[0]);
        chooser.startNfcRead();
        ShadowActivity.IntentForResult read = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(GetIdCardInfoByNFCActivity.class.getName(), read.intent.getComponent().getClassName());

        ActivityController<GetIdCardInfoByNFCActivity> nfc = Robolectric.buildActivity(GetIdCardInfoByNFCActivity.class, read.intent).setup();
        nfc.newIntent(tagIntent(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}));
        waitFor(() -> nfc.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nfc.get()).getResultCode());
        Intent holder = shadowOf(nfc.get()).getResultIntent();
        assertEquals("李四", holder.getStringExtra("name"));
        assertEquals("11010519491231002X", holder.getStringExtra("idNum"));

        shadowOf(chooser).receiveResult(read.intent, Activity.RESULT_OK, holder);
        assertTrue(chooser.isFinishing());
        Intent collected = shadowOf(chooser).getResultIntent();
        assertEquals("NFC", collected.getStringExtra(CollectionIDCardInfoActivity.COLLECTION_TYPE_KEY));
        assertEquals("李四", collected.getStringExtra("name"));
    }

    @Test
    public void ocrScannerRefusesWithoutALicenceAndNothingIsCollected() {
        CollectionIDCardInfoActivity chooser = Robolectric.buildActivity(CollectionIDCardInfoActivity.class).setup().get();
        chooser.findViewById(R.id.linearLayoutOCR).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(com.pelrofen.idcardscan.sdk.ISCardScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        com.pelrofen.idcardscan.sdk.ISCardScanActivity scanner =
                Robolectric.buildActivity(com.pelrofen.idcardscan.sdk.ISCardScanActivity.class, scan.intent).setup().get();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        shadowOf(chooser).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertTrue(!chooser.isFinishing());
    }

    @Test
    public void unknownCardShowsTheHintAgain() throws Exception {
        GetIdCardInfoByNFCActivity nfc = Robolectric.buildActivity(GetIdCardInfoByNFCActivity.class).setup().get();
        nfc.findViewById(R.id.LinearLayoutHint).setVisibility(android.view.View.GONE);
        VelteFenManager.getInstance(nfc).nfcreadCard(tagIntent(new byte[]{0x09}));
        waitFor(() -> nfc.findViewById(R.id.LinearLayoutHint).getVisibility() == android.view.View.VISIBLE);
        assertTrue(!nfc.isFinishing());
    }
}
