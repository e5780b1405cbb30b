/*
 * Exercises the VIP purchase screen end to end against a local test backend: it is opened through
 * its ARouter route, filled with plans from the backend or from the cache, and then driven through
 * plan and pay-method taps, orders, the paid path that stores the membership, the title variants
 * and the agreement link. Backend requests are kept as strings, and requestsTo and lastRequestTo
 * read them by path prefix. The backend's down flag and PayTask's paid answer are static switches,
 * so every test leaves them reset.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.garmedex.frame.app.AppTestSupport.await;
import static com.garmedex.frame.app.AppTestSupport.backend;
import static com.garmedex.frame.app.AppTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EasypayVipMessageActivityTest {

    /**
     * Without this reset, a test that takes the backend down or answers paid would change the
     * outcome of whichever test runs after it.
     */
    @After
    public void reset() throws Exception {
        backend().setDown(false);
        PayTask.answerPaid(false);
    }

    /** Opens the screen through its route, as the home's VIP tap does, and waits for the plans. */
    private static EasypayVipMessageActivity open(String vipUpdateTimeNum, boolean awaitPlans) throws Exception {
        // A plain host activity is needed because ARouter navigation starts the target from a
        // context; Robolectric records the start instead of performing it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/vip/EasypayVipMessageActivity")
                .withString("vipUpdateTimeNum", vipUpdateTimeNum).navigation(host);
        // The recorded intent is rebuilt into the real screen, so the screen gets exactly the
        // extras the route attached, including a null vipUpdateTimeNum.
        Intent intent = shadowOf(host).getNextStartedActivity();
        EasypayVipMessageActivity activity = Robolectric.buildActivity(EasypayVipMessageActivity.class, intent).setup().get();
        if (awaitPlans) {
            // The price 68 on plan three only appears once the plan list has been loaded and
            // bound, so it marks the end of loading.
            await(() -> "68".equals(text(activity, R.id.easypay_vip_tc_num_3)));
        }
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int priceColor(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Prefix match, so the query string or body appended after the path does not matter; earlier
     * tests' requests are counted too, which is why callers take a count before acting.
     */
    private static int requestsTo(String path) throws Exception {
        int count = 0;
        for (String request : backend().requests()) {
            if (request.startsWith(path)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans from the end so the newest matching request wins; returns null when none has that
     * prefix.
     */
    private static String lastRequestTo(String path) throws Exception {
        List<String> requests = backend().requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).startsWith(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    @Test
    public void opensWithThePlansOfTheBackendAndTheSelectedPlanChosen() throws Exception {
        // With the backend answering, the first plan is one month at 18, plan two costs about 0.33
        // per day, and only plan three shows its badge.
        EasypayVipMessageActivity activity = open(null, true);
        assertEquals("1个月", text(activity, R.id.easypay_vip_tc_info_1));
        assertEquals("18", text(activity, R.id.easypay_vip_tc_num_1));
        assertEquals("约0.33/天", text(activity, R.id.easypay_vip_tc_moeny_2));
        assertEquals(View.GONE, activity.findViewById(R.id.easypay_vip_btinfo_1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.easypay_vip_btinfo_3).getVisibility());
        // plan three is marked selected
        int accent = activity.getResources().getColor(R.color.public_color_807EFF);
        // Plan three starts selected: its price takes the accent colour and the footer shows its
        // 68 against a comparison price of 98.
        assertEquals(accent, priceColor(activity, R.id.easypay_vip_tc_num_3));
        assertEquals("68元", text(activity, R.id.easypay_my_soft_pice));
        assertEquals("98元", text(activity, R.id.easypay_other_soft_pice));
    }

    @Test
    public void withoutAnAnswerShowsTheCachedPlans() throws Exception {
        open(null, true);
        // the photo page caches its own product list apart
        PrefsUtil.getInstance().putObject("all_vipTypeList", null);
        // The first open stored the plans; with the backend now down, the 68 and the three-month
        // label can only come from that stored copy.
        backend().setDown(true);
        EasypayVipMessageActivity offline = open(null, false);
        await(() -> "68".equals(text(offline, R.id.easypay_vip_tc_num_3)));
        assertEquals("3个月", text(offline, R.id.easypay_vip_tc_info_2));
    }

    @Test
    public void tappingAPlanOrAPayMethodStylesIt() throws Exception {
        EasypayVipMessageActivity activity = open(null, true);
        // Selecting plan one moves the accent to it and resets plan three to the plain colour; the
        // footer follows, 18 against 38.
        activity.findViewById(R.id.easypay_vip_tc_relativeLayout_1).performClick();
        int accent = activity.getResources().getColor(R.color.public_color_807EFF);
        assertEquals(accent, priceColor(activity, R.id.easypay_vip_tc_num_1));
        assertEquals(activity.getResources().getColor(R.color.public_color_222222), priceColor(activity, R.id.easypay_vip_tc_num_3));
        assertEquals("18元", text(activity, R.id.easypay_my_soft_pice));
        assertEquals("38元", text(activity, R.id.easypay_other_soft_pice));

        activity.findViewById(R.id.easypay_zfb_pay_linearLayout).performClick();
        // Choosing a pay method checks its icon and unchecks the other one, compared by the
        // drawable's resource id.
        assertEquals(R.drawable.vip_garbage_checkbox_checked, icon(activity, R.id.easypay_zfb_pay_select_ico));
        assertEquals(R.drawable.vip_checkbox_unchecked, icon(activity, R.id.easypay_wx_pay_select_ico));
        activity.findViewById(R.id.easypay_wx_pay_linearLayout).performClick();
        assertEquals(R.drawable.vip_garbage_checkbox_checked, icon(activity, R.id.easypay_wx_pay_select_ico));
    }

    @Test
    public void payOrdersTheChosenPlanAndEachPayPathFailsUnpaid() throws Exception {
        EasypayVipMessageActivity activity = open(null, true);
        // Taken before the click because earlier orders in this run are counted as well.
        int orders = requestsTo("/vip/payOrder");

        activity.findViewById(R.id.easypay_pay_button).performClick();
        await(() -> "支付失败".equals(latestToast()));
        // The default plan and pay method order productId 13 with payType 1; PayTask answers
        // unpaid by default, so the screen shows the failure toast.
        assertTrue(lastRequestTo("/vip/payOrder").contains("\"productId\":\"13\",\"payType\":\"1\""));

        activity.findViewById(R.id.easypay_vip_tc_relativeLayout_2).performClick();
        activity.findViewById(R.id.easypay_zfb_pay_linearLayout).performClick();
        // Counting toasts first lets the wait below see a new failure toast, since the first
        // failure toast would still be the latest one.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.easypay_pay_button).performClick();
        // Plus two: one order from the first click and one from this one; with plan two and the
        // other pay method, the body carries productId 12 and payType 2.
        await(() -> requestsTo("/vip/payOrder") == orders + 2);
        assertTrue(lastRequestTo("/vip/payOrder").contains("\"productId\":\"12\",\"payType\":\"2\""));
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", latestToast());
        // A failed payment leaves the screen open so the user can try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutNetworkPayShowsTheToastAndSendsNothing() throws Exception {
        EasypayVipMessageActivity activity = open(null, true);
        int orders = requestsTo("/vip/payOrder");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        activity.findViewById(R.id.easypay_pay_button).performClick();
        // The offline toast appears at once, inside the click, before any request is built.
        assertEquals("网络连接失败,请连接网络!", latestToast());
        // The pause gives any background order request time to reach the backend before the
        // unchanged count is compared.
        Thread.sleep(200);
        assertEquals(orders, requestsTo("/vip/payOrder"));
    }

    @Test
    public void aPaidOrderStoresTheMembershipAndOpensTheSuccessScreen() throws Exception {
        PayTask.answerPaid(true);
        EasypayVipMessageActivity activity = open(null, true);
        // Gives the device a fixed ANDROID_ID before the order is placed.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "vip-screen-buyer");
        activity.findViewById(R.id.easypay_zfb_pay_linearLayout).performClick();
        // The order number from before the click lets the wait tell this order apart from earlier
        // ones.
        String before = backend().lastOrderNo();
        activity.findViewById(R.id.easypay_pay_button).performClick();
        await(() -> backend().lastOrderNo() != null && !backend().lastOrderNo().equals(before));
        // The backend now reports the new order as paid, which the screen has to notice by itself.
        backend().markOrderPaid(backend().lastOrderNo());

        await(() -> {
            // Each poll advances the main looper by 500 ms so delayed work the screen has queued
            // can run until it finishes.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return activity.isFinishing();
        });
        // The paid path stores the membership under "vipKeyInfo" with a count of one.
        VipInfoList.VipInfoListBean stored = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        assertEquals(1, stored.getVipNum());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasypayVipSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives the stored expiry time as its "vipTime" extra and shows it
        // in its time line.
        assertEquals(stored.getVipTime(), success.getStringExtra("vipTime"));
        Activity shown = Robolectric.buildActivity(EasypayVipSuccessActivity.class, success).setup().get();
        assertTrue(text(shown, R.id.easypay_vip_success_time).contains(stored.getVipTime()));
        // A fresh screen, opened after the membership was stored, shows the escaped label on its
        // pay button.
        assertEquals("\u7acb\u5373\u7eed\u8d39", text(open(null, false), R.id.easypay_pay_button));
    }

    @Test
    public void titleSwitchTextsAgreementAndClose() throws Exception {
        // The day count is shown as given, so a non-number like "abc" appears unchanged; only "0"
        // and "-3" switch to the expired title and text.
        assertEquals("您的会员还有5天到期", text(open("5", false), R.id.easypay_vip_top_title_textView));
        assertEquals("您的会员还有abc天到期", text(open("abc", false), R.id.easypay_vip_top_title_textView));
        for (String expired : new String[]{"0", "-3"}) {
            EasypayVipMessageActivity activity = open(expired, false);
            assertEquals("会员过期啦～", text(activity, R.id.easypay_vip_top_title_textView));
            assertEquals("续费可立即恢复全部权益", text(activity, R.id.easypay_vip_top_info_textView));
        }

        // the switch list, once the switch service has it, sets the three feature labels
        GeneralSwitchService switches = (GeneralSwitchService) ARouter.getInstance()
                .build("/vip/service/GeneralSwitchService").navigation();
        // The labels are read when the screen opens, so it has to open only after the switch list
        // has arrived.
        await(() -> !switches.getSwitchInfo().getData().isEmpty());
        EasypayVipMessageActivity activity = open(null, false);
        assertEquals("极速恢复", text(activity, R.id.easypay_message_tx1));
        assertEquals("替换应用图标", text(activity, R.id.easypay_message_tx2));
        assertEquals("设置应用密码", text(activity, R.id.easypay_message_tx3));

        TextView agreement = activity.findViewById(R.id.easypay_pay_info_message);
        Spanned spanned = (Spanned) agreement.getText();
        // The agreement text carries a clickable span; the test uses the first one and checks that
        // it covers exactly the bracketed agreement name.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《会员协议》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        link.onClick(agreement);
        // The link starts the web screen, recorded on the application, with the agreement URL
        // resource under "webView" and the agreement title.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.mobile_vip_agreement_url), web.getStringExtra("webView"));
        assertEquals("会员协议", web.getStringExtra("title"));

        assertFalse(activity.isFinishing());
        // The close area in the title bar finishes the screen.
        activity.findViewById(R.id.easypay_vip_top_close_linearLayout).performClick();
        assertTrue(activity.isFinishing());
    }
}
