package com.brivitro.zto_hand_data_center.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.app.BaseApp;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RuleStorageTest {

    @Before
    public void noUserOnline() {
        // the user manager answers "nobody logged in" to every question
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    }

    @After
    public void forget() {
        ShareManager.cacheRule = null;
        ManagerContainer.clear();
    }

    private static RuleResponse rule() {
        RuleResponse rule = new RuleResponse();
        rule.setAllBillRule("^(7|3)\\d{11}$");
        rule.setElecBill("^7\\d+$");
        rule.setBagRule("^B\\d{6}$");
        return rule;
    }

    @Test
    public void billCodesAreJudgedByTheSavedRules() {
        ShareManager.getInstance().saveRule(rule());
        assertTrue(RuleUtil.allBillRule("312345678901"));
        assertTrue("scanned codes are trimmed", RuleUtil.allBillRule(" 312345678901\n"));
        assertFalse(RuleUtil.allBillRule("31234567890"));
        // electronic bills are judged by the internal electronic bill check, not allBillRule
        assertTrue(RuleUtil.elecBill("712345678901"));
        assertTrue(RuleUtil.allBillRule("712345678901"));
        assertFalse(RuleUtil.allBillRule("7123A"));
        assertTrue(RuleUtil.isBagRule("B123456"));
        assertFalse("a rule that is missing matches nothing", RuleUtil.isCardBill("312345678901"));
    }

    @Test
    public void savedRulesSurviveTheMemoryCache() throws Exception {
        ShareManager.getInstance().saveRule(rule());
        ShareManager.cacheRule = null;
        RuleResponse read = null;
        for (long until = System.currentTimeMillis() + 30000; read == null && System.currentTimeMillis() < until; ) {
            Thread.sleep(10);
            read = ShareManager.getInstance().getRule();
        }
        assertNotNull(read);
        assertEquals("^B\\d{6}$", read.getBagRule());
    }
}
