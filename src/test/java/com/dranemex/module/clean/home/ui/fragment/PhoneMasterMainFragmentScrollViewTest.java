/*
 * Drives the clean main page, the second page of the home pager, under Robolectric. Files are
 * planted, grants are given after the page opens, buttons and tool tiles are tapped, and started
 * screens are awaited from the application's queue. Besides labels, the tests check the shared
 * GarbageSizeTracker total, which the page's scan fills and its clean empties. Storage, that total
 * and the static tap guard are reset before each test. Every test opens the page, and closeHome
 * destroys that home afterwards.
 */
package com.dranemex.module.clean.home.ui.fragment;

import static com.garmedex.frame.app.AppTestSupport.await;
import static com.garmedex.frame.app.AppTestSupport.emptyStorage;
import static com.garmedex.frame.app.AppTestSupport.grantStorage;
import static com.garmedex.frame.app.AppTestSupport.storageFile;
import static com.garmedex.frame.app.AppTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.activity.CleanNoGarbageAnimActivity;
import com.dranemex.module.clean.activity.CleanScanResultListActivity;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.dranemex.module.clean.common.utils.GarbageSizeTracker;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.MainPermissionSDK23GuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionTempMessageActivity;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.jess.arms.integration.EventBusManager;
import com.open.umeng.push.UMengAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhoneMasterMainFragmentScrollViewTest {
    private static final long MIB = 1024 * 1024;
    /**
     * The tree URI that is stored as the Android/data grant and passed as the data of picker
     * answers.
     */
    private static final Uri ANDROID_DATA = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
    private ActivityController<FragmentViewPagerMainActivity> home;
    private View page;
    private boolean tapped;

    @Before
    public void freshStorageAndTotals() throws IOException {
        // storage, the shared total and the fast-tap guard outlive each test; the test clock starts anew
        emptyStorage();
        // The tracker is shared across tests, so a total left by an earlier clean or scan is
        // cleared here.
        GarbageSizeTracker.getInstance().setTotalSize(0);
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", -1L);
    }

    @After
    public void closeHome() {
        home.destroy();
    }




    /** The home turned to the clean main page; grants given after it opened. */
    private void openPage(boolean grantStorage, boolean grantAndroidData) {
        home = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup();
        ((ViewPager) home.get().findViewById(com.garmedex.frame.app.R.id.home_view_pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The last matching fragment wins. If none matches, page stays null and the helpers throw.
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhoneMasterMainFragmentScrollView) {
                page = fragment.getView();
            }
        }
        if (grantStorage) {
            grantStorage();
        }
        if (grantAndroidData) {
            AndroidDataUtil.savePermissions(RuntimeEnvironment.getApplication(), 0, ANDROID_DATA);
        }
        // Screens started while opening, such as the permission guide, are dropped, so later
        // awaits see only what the test itself triggers.
        drainStarted();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String label(int resId) {
        return page.getResources().getString(resId);
    }

    /** Taps a view; a later tap comes half a second after the one before. */
    private void tap(int id) {
        if (tapped) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        }
        tapped = true;
        page.findViewById(id).performClick();
    }

    /**
     * Pauses and resumes the home. Animation frames come only as the clock moves from then on: a
     * page with finds loops its scan animation, which would keep the main looper busy for ever.
     */
    private void resumeHome() {
        ShadowChoreographer.setPaused(true);
        home.pause().resume();
    }

    private ShadowActivity host() {
        return shadowOf(home.get());
    }

    private void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    private Intent awaitStarted() throws Exception {
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it took. await polls until something
        // has started, and that intent is returned already removed from the queue.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private void scan() throws Exception {
        tap(R.id.scan_garbage_btn);
        assertEquals(label(R.string.clean_stop_clean), text(R.id.tv_main_btn_text));
        // The scan has ended on either label: the clean title or the restart label.
        await(() -> label(R.string.clean_title).equals(text(R.id.tv_main_btn_text))
                || label(R.string.clean_restart_clean).equals(text(R.id.tv_main_btn_text)));
    }

    @Test
    public void scanShowsTheFoundSizeAndStopRelabelsTheButton() throws Exception {
        // A single 3 MiB file must show as "3.00" and "MB" in the red colour, and it sets the
        // tracker total.
        storageFile("Download/old.apk", 3 * MIB);
        openPage(true, true);
        scan();
        assertEquals("3.00", text(R.id.clean_detail_name_tv));
        assertEquals("MB", text(R.id.clean_detail_content_tv));
        assertEquals(page.getResources().getColor(R.color.color_FF4359),
                ((TextView) page.findViewById(R.id.clean_detail_name_tv)).getCurrentTextColor());
        assertEquals(3 * MIB, GarbageSizeTracker.getInstance().getTotalSize());
        // The red number must not match the top block's background colour.
        assertFalse(((ColorDrawable) page.findViewById(R.id.clean_main_top_rlyt).getBackground()).getColor()
                == ((TextView) page.findViewById(R.id.clean_detail_name_tv)).getCurrentTextColor());

        // stop during a scan: the scan label turns into clean before the scan has ended
        ((TextView) page.findViewById(R.id.tv_main_btn_text)).setText(label(R.string.scan_garbage));
        tap(R.id.scan_garbage_btn);
        tap(R.id.scan_garbage_btn);
        assertEquals(label(R.string.clean_title), text(R.id.tv_main_btn_text));

        // within a minute of a clean, a scan tap finds nothing to do
        PrefsUtil.getInstance().putLong("clean_cleaned_in_half_minutes", System.currentTimeMillis());
        ((TextView) page.findViewById(R.id.tv_main_btn_text)).setText(label(R.string.scan_garbage));
        drainStarted();
        tap(R.id.scan_garbage_btn);
        assertEquals(CleanNoGarbageAnimActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void cleanDeletesTheFindsAndAnEmptyTotalFindsNothing() throws Exception {
        File apk = storageFile("Download/old.apk", 3 * MIB);
        openPage(true, true);
        scan();
        drainStarted();
        tap(R.id.scan_garbage_btn);
        Intent cleaning = awaitStarted();
        assertEquals(CleaningGarbageActivity.class.getName(), cleaning.getComponent().getClassName());
        // The clean is sent the 3 MiB that was found, and the tracker total drops to 0 afterwards.
        assertEquals(3 * MIB, cleaning.getLongExtra("garbageSize", 0));
        await(() -> !apk.exists());
        assertEquals(0, GarbageSizeTracker.getInstance().getTotalSize());
        // the delete task's refresh message shows the cleaned state
        await(() -> label(R.string.clean_restart_clean).equals(text(R.id.tv_main_btn_text)));
        // The info label shows the cleaned-size text.
        assertEquals("MB已清理", text(R.id.clean_detail_name_info_tv2));
        // back on the page after the clean: nothing is scanning, so no scan animation plays
        resumeHome();
        // isShown is false when the view or any parent is not visible.
        assertFalse(page.findViewById(R.id.clean_main_garbage_scan_anim).isShown());

        ((TextView) page.findViewById(R.id.tv_main_btn_text)).setText(label(R.string.clean_title));
        drainStarted();
        tap(R.id.scan_garbage_btn);
        assertEquals(CleanNoGarbageAnimActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void theDetailListsRemovalsLastThroughAResumeAndTheClean() throws Exception {
        File a = storageFile("Download/a.apk", 2 * MIB);
        File b = storageFile("Download/b.apk", MIB);
        openPage(true, true);
        scan();
        drainStarted();
        tap(R.id.clean_garbage_detail_tv);
        Intent list = awaitStarted();
        assertEquals(CleanScanResultListActivity.class.getName(), list.getComponent().getClassName());

        Activity shown = Robolectric.buildActivity(CleanScanResultListActivity.class, list).setup().get();
        ViewGroup items = shown.findViewById(R.id.clean_result_list);
        assertEquals(2, items.getChildCount());
        // The row order is not fixed, so the test records whether the tapped row was a.apk.
        // Removing a leaves b at "1.00", and removing b leaves a at "2.00".
        boolean removedA = ((TextView) items.getChildAt(0)).getText().toString().startsWith("a.apk");
        // Clicking a row removes that find, and going back returns to the page with what is left.
        items.getChildAt(0).performClick();
        shown.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // one find is left: its size is shown, also after the page resumes
        String left = removedA ? "1.00" : "2.00";
        assertEquals(left, text(R.id.clean_detail_name_tv));
        resumeHome();
        assertEquals(left, text(R.id.clean_detail_name_tv));

        // the clean deletes and reports only what is left
        drainStarted();
        tap(R.id.scan_garbage_btn);
        // For example, if a was removed, the clean is sent 1 MiB, and only b is deleted while a is
        // kept.
        assertEquals((removedA ? 1 : 2) * MIB, awaitStarted().getLongExtra("garbageSize", 0));
        File kept = removedA ? a : b;
        // the delete task ends with the clean's time, so none of its work runs into the next test
        await(() -> PrefsUtil.getInstance().getLong("clean_cleaned_in_half_minutes", 0) > 0);
        assertFalse((removedA ? b : a).exists());
        assertTrue(kept.exists());
    }

    @Test
    public void eachToolAsksForTheGrantWithItsCodeAndThenShowsItsFinds() throws Exception {
        openPage(true, false);
        int[] tiles = {R.id.more_tools_clean_vertical_RelativeLayout01, R.id.more_tools_clean_vertical_RelativeLayout02,
                R.id.more_tools_clean_vertical_RelativeLayout03, R.id.more_tools_clean_vertical_RelativeLayout04};
        // One request code per tile, in the same order as the tiles.
        int[] codes = {4389, 4390, 4393, 4391};
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            ShadowActivity.IntentForResult picker = host().getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
            // Requests from a fragment reach the activity with the fragment's index above the low
            // 16 bits, so masking leaves the code the page passed.
            assertEquals(codes[i], picker.requestCode & 0xffff);
        }
        drainStarted();

        // with the grant, after the page's own scan, the short-video tile finds the short-video caches
        AndroidDataUtil.savePermissions(RuntimeEnvironment.getApplication(), 0, ANDROID_DATA);
        // The 2 MiB cache plus the 1 MiB apk give the "3.00" shown after the scan.
        File video = storageFile("Android/data/com.ss.android.ugc.aweme/cache/v.mp4", 2 * MIB);
        File apk = storageFile("Download/kept.apk", MIB);
        scan();
        assertEquals("3.00", text(R.id.clean_detail_name_tv));
        drainStarted();
        tap(R.id.more_tools_clean_vertical_RelativeLayout04);
        Intent list = awaitStarted();
        Activity shown = Robolectric.buildActivity(CleanScanResultListActivity.class, list).setup().get();
        ViewGroup items = shown.findViewById(R.id.clean_result_list);
        assertEquals(1, items.getChildCount());
        // The row names the cache folder, not the file inside it, with the folder's size.
        assertEquals("Android/data/com.ss.android.ugc.aweme/cache  2.00MB", ((TextView) items.getChildAt(0)).getText().toString());
        // the tool's list leaves the page's finds and total as they were
        shown.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.00", text(R.id.clean_detail_name_tv));

        // each picker answer runs its tool: here the APK manager
        Fragment fragment = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PhoneMasterMainFragmentScrollView) {
                fragment = f;
            }
        }
        // The fragment's onActivityResult is called directly, with the tree URI as the picker's
        // data.
        fragment.onActivityResult(4400, Activity.RESULT_OK, new Intent().setData(ANDROID_DATA));
        Intent apks = awaitStarted();
        assertEquals(CleanScanResultListActivity.class.getName(), apks.getComponent().getClassName());

        // the page's clean deletes all of the page's finds
        tap(R.id.scan_garbage_btn);
        // The page's clean covers both finds, the 2 MiB cache and the 1 MiB apk.
        assertEquals(3 * MIB, awaitStarted().getLongExtra("garbageSize", 0));
        await(() -> !video.exists() && !apk.exists());

        // the deep clean cleans what it finds
        File late = storageFile("Download/late.apk", MIB);
        // A file planted after the page's clean is found and deleted by this answer's run.
        fragment.onActivityResult(4402, Activity.RESULT_OK, new Intent().setData(ANDROID_DATA));
        assertEquals(CleaningGarbageActivity.class.getName(), awaitStarted().getComponent().getClassName());
        await(() -> !late.exists());
    }

    @Test
    public void vipPhotoAndSettingsEntries() throws Exception {
        openPage(false, false);
        tap(R.id.clean_new_main_top_title_vip_linearLayout);
        assertEquals(EasypayVipMessageActivity.class.getName(), awaitStarted().getComponent().getClassName());

        ConnectivityManager manager = (ConnectivityManager) home.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the VIP tap shows the failure toast instead of starting the VIP
        // screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(R.id.clean_new_main_top_title_vip_linearLayout);
        assertEquals("网络连接失败,请连接网络!", latestToast());

        // the photo entry runs the storage permission flow, counting its steps
        tap(R.id.clean_main_pic_restore);
        Intent request = awaitStarted();
        assertEquals(MainPermissionSDK23GuideActivity.class.getName(), request.getComponent().getClassName());
        // The analytics agent records each event as its name followed by its parameters in braces.
        assertTrue(UMengAgent.recordedEvents().contains("storage_ApplyFor1_show {showType=PhotoRecovery}"));
        Activity overlay = Robolectric.buildActivity(PermissionTempMessageActivity.class).setup().get();
        grantStorage();
        // Each 0 is PackageManager.PERMISSION_GRANTED, and the result closes the overlay and
        // records the click event.
        Robolectric.buildActivity(MainPermissionSDK23GuideActivity.class, request).setup().get()
                .onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        assertTrue(overlay.isFinishing());
        assertTrue(UMengAgent.recordedEvents().contains("storage_ApplyFor1_click_ok {showType=PhotoRecovery}"));

        tap(R.id.clean_setting_iv);
        // The settings tap must leave the home open.
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void resumeFollowsTheSwitchesAndTheRefreshMessageRefreshes() throws Exception {
        // The switch service is fetched by its route path. The test waits until the VIP switch is
        // open before opening the page, since the page's entries follow the switches.
        GeneralSwitchService switches = (GeneralSwitchService) ARouter.getInstance()
                .build("/vip/service/GeneralSwitchService").navigation();
        await(() -> switches.isOpenVip());
        openPage(true, true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.clean_new_main_top_title_vip_linearLayout).getVisibility());
        assertEquals("照片恢复", text(R.id.clean_main_pic_restore_title_tv));
        // The tool grid holds eight items.
        assertEquals(8, ((RecyclerView) page.findViewById(R.id.clean_main_recyclerview)).getAdapter().getItemCount());

        GarbageSizeTracker.getInstance().setTotalSize(5 * MIB);
        // Posting the refresh tag makes the page read the tracker again, so the 5 MiB total shows
        // as "5.00".
        EventBusManager.getInstance().post("refreshGarbageData", "clean_cleaninggarbage_refresh");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.00", text(R.id.clean_detail_name_tv));
    }
}
