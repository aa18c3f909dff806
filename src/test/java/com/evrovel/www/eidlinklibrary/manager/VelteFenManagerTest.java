package com.evrovel.www.eidlinklibrary.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;

import com.evrovel.www.eidlinklibrary.http.IdCardData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * NFC ID-card reading through the eID link: the account's authorisation, then a card held to the
 * phone is read and its holder's data comes back; an unknown card is reported as a failed read.
 */
@RunWith(RobolectricTestRunner.class)
public class VelteFenManagerTest {

    private final List<String> events = new ArrayList<>();
    private String cardJson;
    private Bitmap photo;

    private final VelteFenManager.ReadCardResult reader = new VelteFenManager.ReadCardResult() {
        @Override
        public void beginRead() {
            events.add("begin");
        }

        @Override
        public void reading() {
            events.add("reading");
        }

        @Override
        public void readFailed(String err) {
            events.add("failed:" + err);
        }

        @Override
        public void readSuccess(String idCardDataJson, Bitmap idCardImg) {
            cardJson = idCardDataJson;
            photo = idCardImg;
            events.add("success");
        }
    };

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
    public void authorisedAccountReadsTheHolderOfAKnownCardAndReportsAnUnknownOne() throws Exception {
        CourierServer.start();
        VelteFenManager manager = VelteFenManager.getInstance(RuntimeEnvironment.getApplication());
        String[] auth = new String[1];
        manager.queryAuth("02100.001", "YOUR_EID_USER_KEY", new VelteFenManager.ActiveListener() {
            @Override
            public void onSuccess(String data, Bitmap bitmap) {
                auth[0] = "ok:" + data;
            }

            @Override
            public void onFailure(String code, String message) {
                auth[0] = "refused:" + code;
            }
        });
        waitFor(() -> auth[0] != null);
        assertEquals("ok:S18", auth[0]);

        manager.setReadCardResult(reader);
        manager.nfcreadCard(tagIntent(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}));
        waitFor(() -> events.contains("success") || events.stream().anyMatch(e -> e.startsWith("failed")));
        assertEquals("begin", events.get(0));
        assertEquals("reading", events.get(1));
        assertEquals("success", events.get(2));
        IdCardData card = new Gson().fromJson(cardJson, IdCardData.class);
        assertEquals("李四", card.getName());
        assertEquals("11010519491231002X", card.getIdnum());
        assertNotNull(photo);

        events.clear();
        manager.nfcreadCard(tagIntent(new byte[]{0x01, 0x02}));
        waitFor(() -> events.stream().anyMatch(e -> e.startsWith("failed")));
        assertEquals("failed:01 E01_未识别的证件", events.get(events.size() - 1));
    }

    @Test
    public void refusedAccountIsToldWhy() throws Exception {
        CourierServer.start();
        assertEquals("S31:余额不足", queryAuth("99999.999"));
    }

    /** The account's authorisation as the manager answers it: "ok", or the refusal's code:message. */
    private static String queryAuth(String account) throws Exception {
        String[] auth = new String[1];
        VelteFenManager.getInstance(RuntimeEnvironment.getApplication()).queryAuth(account, "YOUR_EID_USER_KEY",
                new VelteFenManager.ActiveListener() {
                    @Override
                    public void onSuccess(String data, Bitmap bitmap) {
                        auth[0] = "ok";
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        auth[0] = code + ":" + message;
                    }
                });
        waitFor(() -> auth[0] != null);
        return auth[0];
    }

    @Test
    public void unreachableServiceIsReportedAsAFailure() throws Exception {
        CourierServer.start();
        String server = System.getProperty("courier.server");
        // a closed local port: the request fails at once
        System.setProperty("courier.server", "http://127.0.0.1:9");
        try {
            // refused: anything but "ok"
            assertNotEquals("ok", queryAuth("02100.001"));
        } finally {
            System.setProperty("courier.server", server);
        }
    }
}
