/*
 * Tests the photo clearer page of the home screen against the BackendServer. The @Before method
 * waits for the switch service, opens the home, moves its pager to the page and waits for the
 * price to appear. The tests then tap views through tap, which first advances the clock past the
 * purchase guard. They check the toasts, the views, and the requests the backend logged, read
 * through lastRequestTo and requestsTo. The backend and its request log are shared by all tests,
 * so counts are taken before an action and compared after it. @After puts the backend back up and
 * destroys the home.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import static com.garmedex.frame.app.AppTestSupport.await;
import static com.garmedex.frame.app.AppTestSupport.backend;
import static com.garmedex.frame.app.AppTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.garmedex.armscomponent.commonsdk.core.VipAgreementEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.PhotoClearerVipSuccessActivity;
import com.garmedex.frame.app.wxapi.WXPayEntryActivity;
import com.jess.arms.integration.EventBusManager;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoClearerFragmentTest {
    private ActivityController<FragmentViewPagerMainActivity> homeController;
    private FragmentViewPagerMainActivity home;
    private View page;

    /** The switch list is loaded before the page opens in the home, as on any start after the first. */
    @Before
    public void openThePageInTheHome() throws Exception {
        // Looked up by its ARouter path; the switch list counts as loaded once the agreement
        // switch reads "1".
        GeneralSwitchService switches = (GeneralSwitchService) ARouter.getInstance()
                .build("/vip/service/GeneralSwitchService").navigation();
        await(() -> "1".equals(switches.isOpen_Vip_Agreement()));
        // the purchase taps' two-second guard keeps its time across tests, whose clocks start anew
        ReflectionHelpers.setStaticField(AppUtils.class, "lastTwoSecondClickTime", -1L);
        homeController = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup();
        home = homeController.get();
        page = pageOf(home);
        // the garbage page beside it asks for storage access at its first start
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        // A non-empty price shows that the product list has arrived and been bound.
        await(() -> text(R.id.frame_photo_clearer_vip_price).length() > 0);
    }

    @After
    public void closeTheHome() throws Exception {
        // The backend outlives the test, so a test that took it down must not leave it down for
        // the next one.
        backend().setDown(false);
        homeController.destroy();
    }

    /** The photo clearer page: the home's last page, shown. */
    private static View pageOf(FragmentViewPagerMainActivity home) {
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2, false);
        // Runs the page switch so the fragment is created and has a view before it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoClearerFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("the home has no photo clearer page");
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        // taps that start a purchase are taken once every two seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // performClick runs the view's click listener on the main thread at once.
        page.findViewById(id).performClick();
    }

    /**
     * Newest first, so the latest request to the path wins; the empty result makes contains()
     * checks fail instead of throwing.
     */
    private static String lastRequestTo(String path) throws Exception {
        List<String> requests = backend().requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).startsWith(path)) {
                return requests.get(i);
            }
        }
        return "";
    }

    private static int requestsTo(String path) throws Exception {
        int count = 0;
        for (String request : backend().requests()) {
            count += request.startsWith(path) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void opensWithTheProductOfTypeTwoAndTheAgreementCheckbox() throws Exception {
        // The logged request text holds the JSON fields, so the product type is matched as text.
        assertTrue(lastRequestTo("/vip/typeList").contains("\"productType\":\"2\""));
        assertEquals("高清照片修复", text(R.id.frame_photo_clearer_vip_title));
        assertEquals("￥9.9", text(R.id.frame_photo_clearer_vip_price));
        assertEquals("原价￥29.9/张", text(R.id.frame_photo_clearer_vip_old_price));
        TextView oldPrice = page.findViewById(R.id.frame_photo_clearer_vip_old_price);
        // A bit test on the paint flags: the old price must be drawn struck through.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("限时特惠", text(R.id.frame_vip_top_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frame_select_all_check).getVisibility());
        assertEquals(home.getString(R.string.vip_info3_message), text(R.id.frame_pay_info_message));
        assertEquals("立即购买", text(R.id.frame_pay_button));
    }

    @Test
    public void buyOrdersTheProductAndReportsTheUnpaidOrder() throws Exception {
        // The message row ticks the agreement box, so the pay tap orders at once instead of
        // waiting for the pop.
        tap(R.id.frame_pay_title_message_lyt);
        tap(R.id.frame_pay_button);
        await(() -> "支付失败".equals(latestToast()));
        // The default pay row orders with payType 1, checked once the failure toast is up.
        assertTrue(lastRequestTo("/vip/payOrder").contains("\"productId\":\"21\",\"payType\":\"1\""));
        // The report may come after the toast, so it is awaited and matched by the order number
        // the backend last handed out.
        await(() -> lastRequestTo("/report/function").contains("\"orderNo\":\"" + backend().lastOrderNo() + "\""));
        assertTrue(lastRequestTo("/report/function").contains("\"behavior\":\"VipPayFail\""));

        tap(R.id.frame_zfb_pay_linearLayout);
        // The toast count before the second purchase: its toast has the same text as the first
        // one, so the wait needs a new toast, not just that text.
        int toasts = ShadowToast.shownToastCount();
        tap(R.id.frame_pay_button);
        await(() -> ShadowToast.shownToastCount() > toasts && lastRequestTo("/report/function").contains(backend().lastOrderNo()));
        assertEquals("支付失败", latestToast());
        // The zfb row switches the order to payType 2, and the order carries isAgreement 0.
        assertTrue(lastRequestTo("/vip/payOrder").contains("\"payType\":\"2\",\"isAgreement\":\"0\""));
    }

    @Test
    public void buyWithoutNetworkOrWithoutProductOnlyTellsSo() throws Exception {
        tap(R.id.frame_pay_title_message_lyt);
        int orders = requestsTo("/vip/payOrder");
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the tap must stop at the toast without ordering; the saved info
        // is put back right after.
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(R.id.frame_pay_button);
        assertEquals("网络连接失败,请连接网络!", latestToast());
        shadowOf(manager).setActiveNetworkInfo(network);

        // no product: the backend does not answer and nothing was cached
        backend().setDown(true);
        // Clears the cached product list so that, with the backend down, the new home has no
        // product to offer.
        PrefsUtil.getInstance().putObject("all_vipTypeList", null);
        ActivityController<FragmentViewPagerMainActivity> offline = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup();
        // page now points at the offline home's page, so tap and the asserts act there.
        page = pageOf(offline.get());
        tap(R.id.frame_pay_title_message_lyt);
        tap(R.id.frame_pay_button);
        assertEquals("请选择套餐类型!", latestToast());
        // Neither failed tap reached the order path.
        assertEquals(orders, requestsTo("/vip/payOrder"));
        // Destroyed here, since @After only destroys homeController.
        offline.destroy();
    }

    @Test
    public void untickedAgreementWaitsForThePopsAnswer() throws Exception {
        // Without the message row tapped the box stays unticked, so the pay tap waits for the
        // agreement pop.
        int orders = requestsTo("/vip/payOrder");
        tap(R.id.frame_pay_button);
        // Gives background work 200 ms of real time in which an order could wrongly be sent.
        Thread.sleep(200);
        assertEquals(orders, requestsTo("/vip/payOrder"));

        VipAgreementEvent accepted = new VipAgreementEvent();
        accepted.status = 1;
        // Posts the pop's answer with status 1 under the tag the page listens to; the purchase
        // then goes on and sends one order.
        EventBusManager.getInstance().post(accepted, "vip_vipagreementpop_ok");
        await(() -> requestsTo("/vip/payOrder") == orders + 1);
    }

    @Test
    public void fetchPayInfoAfterAPaidOrderOpensSuccessAndOffersBuyingAgain() throws Exception {
        // A device id of its own for this test's purchase.
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "photo-clearer-buyer");
        tap(R.id.frame_pay_title_message_lyt);
        String before = backend().lastOrderNo();
        tap(R.id.frame_pay_button);
        // A new order number shows that this tap's order reached the backend; before may be null
        // when no order was made yet.
        await(() -> backend().lastOrderNo() != null && !backend().lastOrderNo().equals(before));
        // Marks the order paid on the backend, so the next pay info query finds it paid.
        backend().markOrderPaid(backend().lastOrderNo());

        // Fetching the pay info toasts first, then turns the button label to "再次购买" once the paid
        // order is found.
        tap(R.id.frame_my_loin_right_button);
        assertEquals("正在获取支付信息", latestToast());
        await(() -> "再次购买".equals(text(R.id.frame_pay_button)));
        // The stored VIP record counts one purchase, and its time is handed to the success screen
        // as the vipTime extra.
        VipInfoList.VipInfoListBean stored = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        assertEquals(1, stored.getVipNum());
        Intent success = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoClearerVipSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(stored.getVipTime(), success.getStringExtra("vipTime"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frame_online_img).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.frame_my_loin_right_button).getVisibility());

        tap(R.id.frame_online_img);
        // After the purchase, the online image starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** What WeChat hands back after a payment: its answer with the message checks of the WeChat SDK. */
    private static Intent weChatPayAnswer(int errCode) {
        // errCode is the only field set before toBundle copies the answer into the extras.
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        // The same content string, SDK level and package go both into their own extras and into
        // the value under the checksum key, so the two agree.
        String content = "weixin://pay";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void weChatsAnswerToAPaidOrderOpensTheDeclaredSuccessScreen() throws Exception {
        // A device id different from the other purchase test's.
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ANDROID_ID, "photo-clearer-wechat-buyer");
        tap(R.id.frame_pay_title_message_lyt);
        tap(R.id.frame_pay_button);
        // the WeChat app is not on this device, so the request fails here; WeChat's answer is given below
        await(() -> "支付失败".equals(latestToast()));
        // The failed attempt still created an order; it is marked paid so that the answer below
        // finds a paid order.
        backend().markOrderPaid(backend().lastOrderNo());

        // Makes Robolectric refuse to start activities the manifest does not declare, so the
        // success screen must be declared.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> "再次购买".equals(text(R.id.frame_pay_button)));
        assertEquals("支付成功", latestToast());
        assertEquals(PhotoClearerVipSuccessActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageRowTogglesTheBoxAndPayRowsSwitchTheIcon() {
        CheckBox box = page.findViewById(R.id.frame_select_all_check);
        tap(R.id.frame_pay_title_message_lyt);
        assertTrue(box.isChecked());
        tap(R.id.frame_pay_title_message_lyt);
        assertFalse(box.isChecked());

        tap(R.id.frame_zfb_pay_linearLayout);
        ImageView alipay = page.findViewById(R.id.frame_zfb_pay_select_ico);
        // Compares the resource id the drawable was created from, since drawables have no useful
        // equality.
        assertEquals(com.dranemex.module.vip.R.drawable.vip_garbage_checkbox_checked,
                shadowOf(alipay.getDrawable()).getCreatedFromResId());
        tap(R.id.frame_wx_pay_linearLayout);
        assertEquals(com.dranemex.module.vip.R.drawable.vip_checkbox_unchecked,
                shadowOf(alipay.getDrawable()).getCreatedFromResId());
    }
}
