/*
 * Tests the splash activities' ad seat requests and how each one gets to the home screen. Each
 * test records the size of the backend's request log first and looks only at /ad/config requests
 * after that point. awaitAdConfigs waits in real time for the backend, then idles the main looper
 * so the answers are handled. advance then moves the main looper clock to reach or pass the
 * splash's timers, and assertWentHome checks that the home was started and the splash is
 * finishing. Two tests call the view models' showTemplateAd and adFailToView directly, with a seat
 * built by seat and the ExpressAd double.
 */
package com.garmedex.frame.app.mvvm.gui;

import static com.garmedex.frame.app.AppTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdRequestLimitConfig;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvvm.gui.clean.CleanSplashActivity;
import com.garmedex.frame.app.mvvm.gui.mymv.MyMvSplashActivity;
import com.garmedex.frame.app.mvvm.gui.mymv.MyMvSplashViewModel;
import com.garmedex.frame.app.mvvm.gui.picmaster.PicSplashActivity;
import com.garmedex.frame.app.mvvm.gui.picmaster.PicSplashViewModel;
import com.garmedex.frame.app.splash.IconEntranceActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.google.gson.Gson;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /**
     * Passes the entrance number as an EntranceEntity under ENTRANCE_KEY; setJumpEntrance returns
     * the entity, so the call chains.
     */
    private static Intent entrance(Class<? extends Activity> splash, int jumpEntrance) {
        return new Intent(RuntimeEnvironment.getApplication(), splash)
                .putExtra("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(jumpEntrance));
    }

    /** The ad-config requests the backend got since {@code from}. */
    private static List<String> adConfigRequests(int from) throws IOException {
        List<String> all = backend().requests();
        List<String> configs = new ArrayList<>();
        // from must not exceed the log's size, or subList throws; the log is read fresh on each
        // call.
        for (String request : all.subList(from, all.size())) {
            if (request.startsWith("/ad/config")) {
                configs.add(request);
            }
        }
        return configs;
    }

    /** Runs the main thread while the backend answers, until n ad configs were asked for and answered. */
    private static List<String> awaitAdConfigs(int from, int n) throws Exception {
        // Waits up to 200 × 20 ms, four seconds of real time, for the requests to reach the
        // backend, without idling the main looper; it may still end with fewer than n, which the
        // callers assert.
        for (int i = 0; i < 200 && adConfigRequests(from).size() < n; i++) {
            Thread.sleep(20);
        }
        // Ten idles spaced 20 ms apart then deliver the backend's answers to the main thread.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adConfigRequests(from);
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertWentHome(Activity splash) {
        // Throws NullPointerException when nothing was started, which also fails the test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentViewPagerMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherIconOpensTheSplashAsEntranceOneWhichAsksBothSeatsThenOpensTheHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(IconEntranceActivity.class, launch).setup();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Counted after the icon activity ran, so only the splash's requests are looked at.
        int from = backend().requests().size();
        ActivityController<CleanSplashActivity> controller = Robolectric.buildActivity(CleanSplashActivity.class, splash).setup();
        List<String> asked = awaitAdConfigs(from, 2);
        assertTrue(asked.contains("/ad/config?seatCode=open_normal_kp"));
        assertTrue(asked.contains("/ad/config?seatCode=open_normal_kp_backup1"));

        // the primary seat fails, the backup is shown without an ad object: the watchdog times out
        advance(3);
        // Three seconds in, the splash is still up; eight more, eleven in all, pass its time-out.
        assertFalse(controller.get().isFinishing());
        advance(8);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(controller.get().isFinishing());
        // The home is built from the started intent to check that it actually opens with its pager
        // shown.
        ActivityController<FragmentViewPagerMainActivity> homeScreen = Robolectric.buildActivity(FragmentViewPagerMainActivity.class, home).setup();
        assertTrue(homeScreen.get().findViewById(R.id.home_view_pager).isShown());
        homeScreen.destroy();
    }

    @Test
    public void entranceOneAsksForPrimaryAndBackupSeatsThenTimesOutHome() throws Exception {
        // The same flow for both splashes; from is taken anew each round, so the first round's
        // requests don't count in the second.
        for (Class<? extends Activity> splash : new Class[]{PicSplashActivity.class, MyMvSplashActivity.class}) {
            int from = backend().requests().size();
            Activity activity = Robolectric.buildActivity(splash, entrance(splash, 1)).setup().get();
            List<String> asked = awaitAdConfigs(from, 2);
            // The class name labels a failing round.
            assertEquals(splash.getSimpleName(), 2, asked.size());
            assertTrue(asked.contains("/ad/config?seatCode=open_normal_kp"));
            assertTrue(asked.contains("/ad/config?seatCode=open_normal_kp_backup1"));

            // the primary seat fails, the backup is shown without an ad object: the watchdog times out
            advance(3);
            // Nothing is started at three seconds, so the home comes from the time-out and not
            // from the seat failure.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            advance(8);
            assertWentHome(activity);
        }
    }

    @Test
    public void entranceTwoAsksForTheProtocolSeatWhoseSourceZeroGoesHomeAtOnce() throws Exception {
        int from = backend().requests().size();
        Activity activity = Robolectric.buildActivity(PicSplashActivity.class,
                entrance(PicSplashActivity.class, 2)).setup().get();
        // Exactly one request: at entrance 2 only the protocol seat is asked for.
        assertEquals(1, awaitAdConfigs(from, 1).size());
        assertEquals("/ad/config?seatCode=open_protocol_kp", adConfigRequests(from).get(0));

        // One second is enough, far short of the eleven the time-out takes.
        advance(1);
        assertWentHome(activity);
    }

    @Test
    public void closedAdSwitchRequestsNothingAndKeysAreSwallowed() throws Exception {
        // With the open-page ad switch off, no seat request may be made.
        PrefsUtil.getInstance().putBoolean("pic_openpagead_switch", false);
        int from = backend().requests().size();
        Activity activity = Robolectric.buildActivity(CleanSplashActivity.class,
                entrance(CleanSplashActivity.class, 1)).setup().get();
        // Real time in which requests would appear if any were sent.
        Thread.sleep(200);
        assertEquals(0, adConfigRequests(from).size());

        // onKeyDown returns true for back and home, consuming them, and the splash stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());

        // the MyMv splash without a seat: its watchdog runs out and goes home
        Activity myMv = Robolectric.buildActivity(MyMvSplashActivity.class,
                entrance(MyMvSplashActivity.class, 1)).setup().get();
        // Eleven seconds pass the time-out seen above.
        advance(11);
        assertWentHome(myMv);

        // a splash closed before its watchdog runs out opens nothing later
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Class<? extends Activity> splash : new Class[]{PicSplashActivity.class, MyMvSplashActivity.class}) {
            // pause, stop and destroy run the full shutdown before any timer is due.
            Robolectric.buildActivity(splash, entrance(splash, 1)).setup().pause().stop().destroy();
        }
        advance(11);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static AdControllerInfo seat(String code) {
        // Only data.advertSeatCode is set; Gson leaves the other fields at their defaults.
        return new Gson().fromJson("{\"data\":{\"advertSeatCode\":\"" + code + "\"}}", AdControllerInfo.class);
    }

    /** An express ad as the ad SDK hands it over, here with no dislike words. */
    private static class ExpressAd implements TTNativeExpressAd {
        /**
         * Filled in through setExpressInteractionListener; render sets rendered, and these two are
         * what the test checks.
         */
        ExpressAdInteractionListener listener;
        boolean rendered;

        public View getExpressAdView() {
            // No view; the tests only check that render and the listener were called.
            return null;
        }

        public DislikeInfo getDislikeInfo() {
            // DislikeInfo is implemented by a method reference, so it has a single abstract
            // method; the list it gives is empty.
            return Collections::emptyList;
        }

        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        }

        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        public int getImageMode() {
            return 0;
        }

        public int getInteractionType() {
            return 0;
        }

        public void render() {
            rendered = true;
        }
    }

    @Test
    public void anExpressAdWithoutDislikeWordsIsStillListenedToAndRendered() {
        // Activities built without an intent, so the view models come from splashes that have no
        // entrance.
        ExpressAd pic = new ExpressAd();
        new ViewModelProvider(Robolectric.buildActivity(PicSplashActivity.class).setup().get())
                .get(PicSplashViewModel.class).showTemplateAd(pic, seat("open_normal_kp"));
        ExpressAd myMv = new ExpressAd();
        new ViewModelProvider(Robolectric.buildActivity(MyMvSplashActivity.class).setup().get())
                .get(MyMvSplashViewModel.class).showTemplateAd(myMv, seat("open_normal_kp"));
        // Both the listener and render must be set even though the dislike list is empty.
        assertTrue(pic.rendered && pic.listener != null);
        assertTrue(myMv.rendered && myMv.listener != null);
    }

    @Test
    public void aSeatFailureRunsThePendingWatchdogTickWithoutStartingASecondWatchdog() {
        Activity activity = Robolectric.buildActivity(PicSplashActivity.class).setup().get();
        // A failure is reported for the primary seat directly, with no request made.
        new ViewModelProvider((PicSplashActivity) activity).get(PicSplashViewModel.class).adFailToView(seat("open_normal_kp"));
        // Seven seconds in, no home has started, so the failure did not go home at once; four more
        // reach eleven and the pending tick goes home.
        advance(7);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        advance(4);
        assertWentHome(activity);
    }

    @Test
    public void seatsOverTheirDailyLimitAreRefusedAndTheSplashGoesHome() throws Exception {
        // The callback does nothing; the calls are made only for their effect on the stored
        // limits.
        AdRequestLimitConfig.AdRequestLimitCallBack ignore = new AdRequestLimitConfig.AdRequestLimitCallBack() {
            @Override
            public void adRequestSuccess() {
            }

            @Override
            public void adRequestFail() {
            }
        };
        // Twenty checks for each of the splash's two seats, each with 20 as the limit, all done
        // before the splash starts.
        for (int i = 0; i < 20; i++) {
            AdRequestLimitConfig.checkAdRequestStatus(20, "open_normal_kp", ignore);
            AdRequestLimitConfig.checkAdRequestStatus(20, "open_normal_kp_backup1", ignore);
        }
        int from = backend().requests().size();
        Activity activity = Robolectric.buildActivity(PicSplashActivity.class,
                entrance(PicSplashActivity.class, 1)).setup().get();
        // The result is not used; the call only waits until both seat answers are handled.
        awaitAdConfigs(from, 2);

        // both seats failed: the next tick goes home, long before the watchdog's time-out
        advance(2);
        assertWentHome(activity);
    }

    @Test
    public void privacyPolicyOpensTheWebPageWithItsTitle() {
        PicSplashActivity splash = Robolectric.buildActivity(PicSplashActivity.class).setup().get();
        PicSplashViewModel viewModel = new androidx.lifecycle.ViewModelProvider(splash).get(PicSplashViewModel.class);
        // The started intent is built into a real SimpleWebActivity below to read its title and
        // the loaded URL.
        viewModel.openPrivacyPolicy("https://example.com/privacy.html");

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SimpleWebActivity page = Robolectric.buildActivity(SimpleWebActivity.class, web).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.simple_web_title)).getText().toString());
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals("https://example.com/privacy.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.simple_web_view)).getLastLoadedUrl());
    }
}
