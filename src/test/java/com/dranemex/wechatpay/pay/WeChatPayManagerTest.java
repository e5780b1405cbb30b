/*
 * Tests WeChatPayManager's singleton: pay checks the order fields and reports failures to the
 * PayCallback right away, and onPayResult turns a result code into success, cancel or failed for
 * the callback kept from the last pay call. Each outcome is written down as a string by Outcomes,
 * so the order and number of calls can be asserted; because the manager is shared, every case
 * starts a new pay call before sending its result.
 */
package com.dranemex.wechatpay.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dranemex.easypay.callback.PayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayManagerTest {

    /** Records each outcome as "success", "cancel" or "failed code message". */
    private static class Outcomes implements PayCallback {
        /**
         * Appended in call order, so the index of each entry shows which pay call or result
         * produced it.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void success() {
            seen.add("success");
        }

        @Override
        public void failed(int code, String message) {
            seen.add("failed " + code + " " + message);
        }

        @Override
        public void cancel() {
            seen.add("cancel");
        }
    }

    /**
     * Every field is set and non-empty; the first test blanks only the sign to reach the field
     * check.
     */
    private static WeChatPayOrder fullOrder() {
        WeChatPayOrder order = new WeChatPayOrder();
        order.setAppId("wx0123456789");
        order.setPartnerId("1900000109");
        order.setPrepayId("wx201410272009395522657a690389285100");
        order.setPackageValue("Sign=WXPay");
        order.setNonceStr("5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
        order.setTimeStamp("1412000000");
        order.setSign("C380BEC2BFD727A4B6845133519F3AD6");
        return order;
    }

    /**
     * A live activity is passed to pay as the context it works from.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void payChecksTheOrderThenWeChat() {
        Outcomes outcomes = new Outcomes();
        WeChatPayOrder missingSign = fullOrder();
        missingSign.setSign("");
        // A blank sign is rejected before anything else, with code 1001 and the message from
        // WeChatPayErrors.
        WeChatPayManager.getInstance().pay(activity, missingSign, outcomes);
        assertEquals("failed 1001 " + WeChatPayErrors.getMessage(1001), outcomes.seen.get(0));

        // A complete order passes the field check and fails at the next step with code 1000; two
        // calls give exactly two entries, one failure each.
        WeChatPayManager.getInstance().pay(activity, fullOrder(), outcomes);
        assertEquals("failed 1000 " + WeChatPayErrors.getMessage(1000), outcomes.seen.get(1));
        assertEquals(2, outcomes.seen.size());
    }

    @Test
    public void payResultIsMappedOnceThenForgotten() {
        int[] codes = {0, -1, -2, -5};
        // Code 0 maps to success and -2 to cancel; any other code, such as -1 or -5, becomes a
        // failure carrying that code and the given message.
        String[] expected = {"success", "failed -1 err", "cancel", "failed -5 err"};
        for (int i = 0; i < codes.length; i++) {
            Outcomes outcomes = new Outcomes();
            // A null order only serves to register this callback; whatever it reports at once is
            // cleared so just the result mapping is left.
            WeChatPayManager.getInstance().pay(activity, null, outcomes);
            outcomes.seen.clear();

            WeChatPayManager.getInstance().onPayResult(codes[i], "err");
            // The second result must not arrive, because the callback is dropped after the first
            // result is delivered.
            WeChatPayManager.getInstance().onPayResult(0, "again");
            assertEquals(1, outcomes.seen.size());
            assertEquals(expected[i], outcomes.seen.get(0));
        }
    }
}
