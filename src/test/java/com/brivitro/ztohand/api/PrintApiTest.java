package com.brivitro.ztohand.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.printer.bean.PrintBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import server.CourierServer;
import server.PickupActionsAccess;

/**
 * Printing a pickup label as the batch print of PickupPrintManager does: without a connected
 * printer the print is reported closed (the batch counts it failed and goes on) and the failed
 * print is logged on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintApiTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    @Test
    public void printingWithoutAPrinterReportsItClosedAndLogsTheFailure() {
        int logs = PickupActionsAccess.printLogCount();
        PrintBean bean = new PrintBean();
        bean.setBarcode("730000000001");
        AtomicBoolean closed = new AtomicBoolean();
        AtomicBoolean printed = new AtomicBoolean();
        PrintApi.print(18, false, "", bean, new PrintApi.PrintCallback() {
            @Override
            public void onPrinterNotOpen() {
                closed.set(true);
            }

            @Override
            public void onPrintFinished() {
                printed.set(true);
            }
        });
        assertTrue(closed.get());
        assertFalse(printed.get());
        GatewayConnection.await(() -> PickupActionsAccess.printLogCount() == logs + 1);
    }
}
