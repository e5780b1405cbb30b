/*
 * Drives the second VIP pop-up under Robolectric: each test starts a fresh activity with a
 * VipPopBean whose comeFrom picks one of three origins, then checks the texts, the analytics
 * events UMengAgent records, and whether the screen finishes. Only two things outlive one
 * activity: the recorded event list, which keeps growing across tests, and the connectivity
 * shadow.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.garmedex.frame.app.AppTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.open.umeng.push.UMengAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EasypaySecondVipPopActivityTest {

    /** The unlock button bounces without end: frames run only when the clock moves. */
    @Before
    public void pauseFrames() {
        // This runs before start builds any activity, so the animation is queued during setup and
        // clicks but never drives the looper on its own.
        ShadowChoreographer.setPaused(true);
    }

    private static EasypaySecondVipPopActivity start(String comeFrom) {
        VipPopBean bean = new VipPopBean();
        bean.setComeFrom(comeFrom);
        // The bean travels under the "vipPopBean" extra; the screen's texts and events all follow
        // from the comeFrom it carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasypaySecondVipPopActivity.class)
                .putExtra("vipPopBean", bean);
        // setup() takes the activity through create, start and resume, so views are bound and the
        // show event is already logged when the test reads them.
        return Robolectric.buildActivity(EasypaySecondVipPopActivity.class, intent).setup().get();
    }

    private static String text(EasypaySecondVipPopActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachOriginSetsItsTextsAndLogsItsShowEvent() {
        // Each row holds the origin key, the expected title, the expected video-line text and the
        // show-event name; the pic and pic_delect rows share the same video line, so only the
        // title and the event tell them apart.
        String[][] origins = {
                {"vip_pop_comefrome_safebox", "获得免费加密的机会!", "看视频解锁1项", "Privacybox_watch_video_show"},
                {"vip_pop_comefrome_pic", "获得免费恢复的机会!", "看视频解锁1张", "PhotoRecovery_watch_video_show"},
                {"vip_pop_comefrome_pic_delect", "获得免费删除的机会!", "看视频解锁1张", "Delete_watch_video_show"},
        };
        for (String[] origin : origins) {
            EasypaySecondVipPopActivity activity = start(origin[0]);
            assertEquals(origin[1], text(activity, R.id.vip_second_pop_title));
            assertEquals("立即解锁", text(activity, R.id.vip_second_pop_vip_button));
            assertEquals(origin[2], text(activity, R.id.vip_second_pop_gg_textView));
            // The event list grows across iterations and tests, so contains only proves this
            // origin's show event was logged at some point, not that it came last.
            assertTrue(UMengAgent.recordedEvents().contains(origin[3]));
        }
    }

    @Test
    public void unlockWithoutNetworkShowsToastAndStays() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screen's connectivity check sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        EasypaySecondVipPopActivity activity = start("vip_pop_comefrome_pic");

        activity.findViewById(R.id.vip_second_pop_vip_button).performClick();
        // The toast is posted to the main looper; idling it makes the toast visible to
        // latestToast.
        ShadowLooper.idleMainLooper();

        assertEquals("打开网络才能用哟!", latestToast());
        // Offline, the screen shows the toast and stays open instead of going on to the ad.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unlockWithNetworkOpensTheAdScreenAndFinishes() {
        EasypaySecondVipPopActivity activity = start("vip_pop_comefrome_safebox");
        activity.findViewById(R.id.vip_second_pop_vip_button).performClick();

        assertTrue(activity.isFinishing());
        // The click event is the newest entry, logged with its parameter map, here
        // type=video_unlock.
        assertEquals("Privacybox_watch_video_click {type=video_unlock}",
                UMengAgent.recordedEvents().get(UMengAgent.recordedEvents().size() - 1));
    }

    @Test
    public void closeFinishes() {
        EasypaySecondVipPopActivity activity = start("vip_pop_comefrome_pic_delect");
        activity.findViewById(R.id.vip_second_pop_top_close_img).performClick();

        assertTrue(activity.isFinishing());
        // Closing logs the same click event under this origin's prefix, with type=close instead of
        // the unlock type.
        assertEquals("Delete_watch_video_click {type=close}",
                UMengAgent.recordedEvents().get(UMengAgent.recordedEvents().size() - 1));
    }
}
