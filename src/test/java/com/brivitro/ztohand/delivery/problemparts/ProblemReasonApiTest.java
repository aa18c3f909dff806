package com.brivitro.ztohand.delivery.problemparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.ProblemReason;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.api.ProblemReasonApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemReasonCheckRequest;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemReasonCheckResult;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What problem registration asks the server: the types, the reasons of a type, and whether the
 * chosen bills may be registered (a signed bill may not).
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemReasonApiTest {

    private final ProblemReasonApi api = new ProblemReasonApi();

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void typesReasonsAndTheRegistrationCheck() {
        AtomicReference<ArrayList<ProblemTypeEntity>> types = new AtomicReference<>();
        api.queryProblemTypes(new NetCallback<Response<ArrayList<ProblemTypeEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<ProblemTypeEntity>> data) {
                types.set(data.getResult());
            }
        });
        DeliveryTestSupport.waitFor(() -> types.get() != null);
        assertEquals("地址错误", types.get().get(1).getProblemName());

        AtomicReference<ArrayList<ProblemReason>> reasons = new AtomicReference<>();
        api.queryProblemReasons(types.get().get(1).getProblemCode(), new NetCallback<Response<ArrayList<ProblemReason>>>() {
            @Override
            public void onSuccess(Response<ArrayList<ProblemReason>> data) {
                reasons.set(data.getResult());
            }
        });
        DeliveryTestSupport.waitFor(() -> reasons.get() != null);
        assertEquals(3, reasons.get().size());
        assertTrue("查无此人 needs a photo", reasons.get().get(1).isNeedPhoto());

        List<ProblemReasonCheckRequest> requests = new ArrayList<>();
        for (String billCode : Arrays.asList("751000000003", "751000000006")) {
            ProblemReasonCheckRequest request = new ProblemReasonCheckRequest();
            request.setBillCode(billCode);
            request.setProblemCode("02");
            requests.add(request);
        }
        AtomicReference<List<ProblemReasonCheckResult>> checked = new AtomicReference<>();
        api.checkProblemList(requests, new ProblemReasonApi.CheckCallback() {
            @Override
            public void onSuccess(List<ProblemReasonCheckResult> results) {
                checked.set(results);
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        DeliveryTestSupport.waitFor(() -> checked.get() != null);
        assertTrue(checked.get().get(0).getCheckStatus());
        assertFalse("a signed bill cannot be registered", checked.get().get(1).getCheckStatus());
        assertEquals("02", checked.get().get(1).getProblemCode());
    }
}
