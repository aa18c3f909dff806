package com.brivitro.ztohand.ui.scanner.vas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.ui.scanner.vas.callback.VasView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;
import com.brivitro.ztohand.ui.scanner.vas.presenter.DeliveryVasPresenter;
import com.brivitro.ztohand.ui.scanner.vas.presenter.ToSendVasPresenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The delivery scan's value-added-service check (BATCH_ORDER_WARN): a cash-on-delivery bill and a
 * plain one pass, an intercepted one is reported to the server and, once acknowledged, left out;
 * on the to-send scan its prompt's forced-dispatch link closes the prompt and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class VasHandleFactoryTest {

    private final List<CharSequence> messages = new ArrayList<>();
    private final List<ZTODialog> dismissed = new ArrayList<>();
    private ZTODialog.OnClickListener pending;
    private IBaseView view;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get();
        view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(),
                new Class<?>[]{IBaseView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "showAlertDialog":
                            messages.add((CharSequence) args[0]);
                            pending = (ZTODialog.OnClickListener) args[args.length - 1];
                            return null;
                        case "getAlertDialog":
                            ZTODialog.OnClickListener positive = (ZTODialog.OnClickListener) args[args.length - 1];
                            return new ZTODialog(activity) {
                                @Override
                                public ZTODialog show() {
                                    messages.add(getMessage());
                                    pending = positive;
                                    return this;
                                }

                                @Override
                                public void dismiss() {
                                    dismissed.add(this);
                                }
                            };
                        case "obtainContext":
                        case "obtainActivity":
                            return activity;
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void interceptedBillIsLeftOutAfterItsPrompt() {
        List<Object> result = new ArrayList<>();
        VasHandleFactory.create(2, view, DeliveryTestSupport.EMP_CODE, new VasHandleCallBack() {
            @Override
            public void onCheckFail(ArrayList<String> errorMsgs) {
                result.add(errorMsgs);
            }

            @Override
            public void onCheckSuccess(ArrayList<String> checkedBills, boolean hasIllegal) {
                result.add(checkedBills);
                result.add(hasIllegal);
            }

            @Override
            public void onNoWeight() {
                result.add("no weight");
            }
        }, false).handle("751000000001", "751000000008", "751000000002");

        DeliveryTestSupport.waitFor(() -> pending != null);
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).toString().startsWith("该件已拦截，请退回可通过“退回”或“扫描打印"));
        assertTrue(result.isEmpty());

        pending.onClick(new ZTODialog(RuntimeEnvironment.getApplication()), 0);
        assertEquals(Arrays.asList(Arrays.asList("751000000001", "751000000002"), true), result);
    }

    @Test
    public void unreachableServerLetsTheBillsPassWithoutWarnings() {
        String url = com.brivitro.ztohand.api.HandRequestApi.URL;
        com.brivitro.ztohand.api.HandRequestApi.setURL("http://127.0.0.1:9/");
        try {
            List<List<String>> handled = new ArrayList<>();
            VasHandleFactory.getVasHandler(3, view, DeliveryTestSupport.EMP_CODE, new com.brivitro.ztohand.ui.scanner.tosend.VasHandleListener() {
                private String[] bills;

                @Override
                public void handle(List<com.brivitro.ztohand.ui.scanner.vas.entity.Vas> vas) {
                    List<String> codes = new ArrayList<>();
                    for (com.brivitro.ztohand.ui.scanner.vas.entity.Vas one : vas) {
                        codes.add(one.getBillCode() + ":" + one.getVasEntitys().size());
                    }
                    handled.add(codes);
                }

                @Override
                public String[] getData() {
                    return bills;
                }

                @Override
                public void setData(String[] bills) {
                    this.bills = bills;
                }
            }, true).handle("751000000008", "751000000002");
            DeliveryTestSupport.waitFor(() -> !handled.isEmpty());
            assertEquals(Arrays.asList("751000000008:0", "751000000002:0"), handled.get(0));
            assertTrue(messages.isEmpty());
        } finally {
            com.brivitro.ztohand.api.HandRequestApi.setURL(url);
        }
    }

    @Test
    public void eliminatingABillStillPromptsForTheNextOne() {
        List<ZTODialog.OnClickListener> eliminate = new ArrayList<>();
        IBaseView prompts = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(),
                new Class<?>[]{IBaseView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showAlertDialog")) {
                        eliminate.add((ZTODialog.OnClickListener) args[2]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        List<Vas> vasList = new ArrayList<>();
        for (String bill : new String[]{"751000000001", "751000000002"}) {
            Vas.Entity entity = new Vas.Entity();
            entity.setType(4);
            entity.setRemind(bill);
            Vas vas = new Vas();
            vas.setBillCode(bill);
            vas.addVasEntity(entity);
            vasList.add(vas);
        }
        List<List<Vas>> shown = new ArrayList<>();
        new DeliveryVasPresenter(prompts, DeliveryTestSupport.EMP_CODE, new VasView() {
            @Override
            public void showVasMessage(String message, boolean alertDialog) {
            }

            @Override
            public void showVasList(List<Vas> list) {
                shown.add(list);
            }
        }, false).start(vasList);

        // eliminating the first bill brings the second one's prompt, not the end of the walk
        eliminate.get(0).onClick(new ZTODialog(RuntimeEnvironment.getApplication()), 0);
        assertEquals(2, eliminate.size());
        assertTrue(shown.isEmpty());
        eliminate.get(1).onClick(new ZTODialog(RuntimeEnvironment.getApplication()), 0);
        assertEquals(Arrays.asList(Arrays.asList()), shown);
    }

    @Test
    public void forcedDispatchClosesTheInterceptPromptAndGoesOn() {
        com.brivitro.ztohand.config.SwitchConfig switches = com.brivitro.ztohand.config.SwitchConfig.getInstance();
        boolean before = switches.getSwitch("interceptor_mandatory_dispatch");
        switches.setSwitch("interceptor_mandatory_dispatch", true);
        try {
            Vas.Entity entity = new Vas.Entity();
            entity.setType(3);
            entity.setIntercepStatus("1");
            entity.setIntercepTip("该件已拦截，请退回");
            Vas vas = new Vas();
            vas.setBillCode("751000000008");
            vas.addVasEntity(entity);
            List<List<Vas>> shown = new ArrayList<>();
            new ToSendVasPresenter(view, DeliveryTestSupport.EMP_CODE, new VasView() {
                @Override
                public void showVasMessage(String message, boolean alertDialog) {
                }

                @Override
                public void showVasList(List<Vas> list) {
                    shown.add(list);
                }
            }, true).start(new ArrayList<>(Arrays.asList(vas)));
            DeliveryTestSupport.waitFor(() -> pending != null);

            // the forced-dispatch link closes the prompt, so its acknowledge cannot walk on a second time
            android.text.Spanned message = (android.text.Spanned) messages.get(0);
            message.getSpans(0, message.length(), android.text.style.ClickableSpan.class)[0]
                    .onClick(new android.view.View(RuntimeEnvironment.getApplication()));
            assertEquals(1, dismissed.size());
            assertEquals(1, shown.size());
            assertEquals(1, shown.get(0).size());
        } finally {
            switches.setSwitch("interceptor_mandatory_dispatch", before);
        }
    }
}
