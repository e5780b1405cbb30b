/*
 * Drives the garbage header page inside the real home activity under Robolectric. Files are
 * planted in emulated storage, grants are given, the main button is tapped, and the button and
 * detail labels are polled to tell when a scan has ended. Started screens are read from the
 * application shadow's queue, so tests drain that queue before the tap they check. Storage and the
 * static fast-tap guard are reset before each test, and the home is destroyed after it. The
 * helpers read the page view saved by the latest openHome, so openHome must run before text, label
 * or tapButton.
 */
package com.dranemex.module.clean.home.ui.fragment;

import static com.garmedex.frame.app.AppTestSupport.await;
import static com.garmedex.frame.app.AppTestSupport.emptyStorage;
import static com.garmedex.frame.app.AppTestSupport.grantStorage;
import static com.garmedex.frame.app.AppTestSupport.storageFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.activity.CleanNoGarbageAnimActivity;
import com.dranemex.module.clean.activity.CleanScanResultListActivity;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.dranemex.permissionsdk.sdk23permission.MainPermissionSDK23GuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionTempMessageActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanHeaderGarbageFragmentTest {
    /**
     * One mebibyte. Planted sizes such as 2 * MIB plus MIB add up to exactly the "3.00" MB the
     * page shows.
     */
    private static final long MIB = 1024 * 1024;
    private ActivityController<FragmentViewPagerMainActivity> home;
    private View page;

    /**
     * The first tap does not move the clock; every later tap first advances it, so the click guard
     * does not drop it as too fast.
     */
    private boolean tapped;

    @Before
    public void emptyStorageAndResetTapGuard() throws IOException {
        // the storage and the fast-tap guard outlive each test; the test clock starts anew
        emptyStorage();
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", -1L);
    }


    @After
    public void closeHome() {
        if (home != null) {
            // Ends the last home's lifecycle, so no activity from this test is left running into
            // the next one.
            home.destroy();
        }
    }




    private static void grantAndroidData() {
        // Stores the Android/data tree URI as the saved grant under index 0, as if it had been
        // picked in the document picker.
        AndroidDataUtil.savePermissions(RuntimeEnvironment.getApplication(), 0,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
    }

    /** Opens a new home, closing the one before. */
    private CleanHeaderGarbageFragment openHome() {
        if (home != null) {
            home.destroy();
        }
        // setup takes the activity through create, start, resume and visible, so the fragments and
        // their views exist before the search below.
        home = Robolectric.buildActivity(FragmentViewPagerMainActivity.class).setup();
        // The first fragment of the garbage page's type wins, and its view becomes the page that
        // all helpers read.
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CleanHeaderGarbageFragment) {
                page = fragment.getView();
                return (CleanHeaderGarbageFragment) fragment;
            }
        }
        throw new AssertionError("the home has no garbage page");
    }

    /** The home opened before the grants, so the page waits for a tap instead of scanning by itself. */
    private void openGrantedHome() {
        openHome();
        grantStorage();
        grantAndroidData();
    }

    private void openAutoScanningHome() {
        openHome();
        // Advancing the main looper 300 ms runs whatever the page has posted for that window; the
        // tests rely on this to start the page's own scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String label(int resId) {
        return page.getResources().getString(resId);
    }

    /** Taps the main button; a later tap comes half a second after the one before. */
    private void tapButton() {
        if (tapped) {
            // The clock moves 600 ms, enough for the fast-tap guard to accept the tap.
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        }
        tapped = true;
        page.findViewById(R.id.scan_garbage_btn).performClick();
    }

    private void awaitScanEnd() throws Exception {
        // The scan has ended when the button shows the clean title together with the detail label,
        // or when the detail shows the finished text; await polls until one of these holds.
        await(() -> label(R.string.clean_title).equals(text(R.id.tv_main_btn_text))
                && label(R.string.check_garbage_detail).equals(text(R.id.scan_garbage_detail_tv))
                || label(R.string.clean_finish_done1).equals(text(R.id.scan_garbage_detail_tv)));
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screens started since the last look, as class names. */
    private List<String> drainStarted() {
        List<String> started = new ArrayList<>();
        // Intents are pulled until the queue is empty. Intents without a component, such as the
        // document picker's, are listed by their action instead.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            started.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void scanCountsUpToTheFoundSizeAndNamesItsWeight() throws Exception {
        // 2 MiB plus 1 MiB gives a 3 MiB total, shown as "3.00" and "MB", which takes the light
        // text.
        storageFile("Download/old.apk", 2 * MIB);
        storageFile("Tencent/logs/run.log", MIB);
        openGrantedHome();

        tapButton();
        // While the scan runs, the button shows the stop label.
        assertEquals(label(R.string.clean_stop_clean), text(R.id.tv_main_btn_text));
        awaitScanEnd();
        assertEquals("3.00", text(R.id.scan_garbagesize_tv));
        assertEquals("MB", text(R.id.scan_garbagemb_tv));
        assertEquals(label(R.string.clean_header_text_light), text(R.id.clean_garbage_tv1));

        // with the grants in place, a new page scans by itself
        storageFile("Download/big.apk", 400 * MIB);
        openAutoScanningHome();
        awaitScanEnd();
        assertEquals(label(R.string.clean_header_text_normal), text(R.id.clean_garbage_tv1));

        // Another 300 MiB makes 703 MiB, which takes the heavy text.
        storageFile("Download/huge.apk", 300 * MIB);
        openAutoScanningHome();
        awaitScanEnd();
        assertEquals(label(R.string.clean_header_text_heavy), text(R.id.clean_garbage_tv1));
    }

    @Test
    public void aScanFindingNothingShowsThePaddedSize() throws Exception {
        openGrantedHome();
        tapButton();
        awaitScanEnd();
        drainStarted();
        // the padded size is what the clean then works with
        tapButton();
        // The clean screen's garbageSize extra is read with 0 as the fallback, so a missing extra
        // fails the range check.
        long padded = nextStarted().getLongExtra("garbageSize", 0);
        assertTrue(padded >= 3 * MIB && padded < 12 * MIB);
    }

    /** Two links to the storage root inside it: the walk goes on until it is stopped. */
    private static void endlessStorage() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        // Two links back to the root make every walk that follows links reenter the root, so the
        // scan cannot finish on its own.
        Files.createSymbolicLink(new File(root, "loop_a").toPath(), root.toPath());
        Files.createSymbolicLink(new File(root, "loop_b").toPath(), root.toPath());
    }

    @Test
    public void stopFreesThePageDuringTheScan() throws Exception {
        endlessStorage();
        openGrantedHome();
        tapButton();
        assertEquals(label(R.string.clean_stop_clean), text(R.id.tv_main_btn_text));
        // This second tap comes 600 ms after the first and acts as the stop.
        tapButton();
        assertEquals(label(R.string.clean_title), text(R.id.tv_main_btn_text));
    }

    @Test
    public void aScanWithoutEndFreesThePageAfterFourteenSeconds() throws Exception {
        endlessStorage();
        openGrantedHome();
        tapButton();
        assertEquals(label(R.string.clean_stop_clean), text(R.id.tv_main_btn_text));
        // the count-up keeps posting while the scan runs: take the main thread's tasks one by one
        long start = SystemClock.uptimeMillis();
        // idle would never return while the count-up keeps posting, so tasks run one at a time.
        // The 200000 cap ends the loop if the label never changes, and the assertion below then
        // fails.
        for (int i = 0; i < 200000 && label(R.string.clean_stop_clean).equals(text(R.id.tv_main_btn_text)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(label(R.string.clean_title), text(R.id.tv_main_btn_text));
        // Running each task moves the clock to that task's time, so at least 13 s of uptime must
        // have passed before the page freed itself.
        assertTrue(SystemClock.uptimeMillis() - start >= 13000);
    }

    @Test
    public void cleanDeletesTheFindsStoresTheTotalsAndARepeatFindsNothing() throws Exception {
        File apk = storageFile("Download/old.apk", 2 * MIB);
        File cache = storageFile("app/cache/img.bin", MIB);
        openGrantedHome();
        tapButton();
        awaitScanEnd();
        drainStarted();

        tapButton();
        Intent cleaning = nextStarted();
        assertEquals(CleaningGarbageActivity.class.getName(), cleaning.getComponent().getClassName());
        // The two finds add up to 3 MiB, and the item count extra names both of them.
        assertEquals(3 * MIB, cleaning.getLongExtra("scan_garbage_size", 0));
        assertEquals(2, cleaning.getIntExtra("scan_garbage_item", 0));
        await(() -> !apk.exists() && !cache.exists());
        // The running total of cleaned bytes is kept in prefs. It must reach 3 MiB once the delete
        // work ends.
        await(() -> PrefsUtil.getInstance().getLong("clean_total_clean_garbage", 0) == 3 * MIB);
        // The cleaning intent is replayed into a real activity to check that its title shows the
        // size as 3.00MB.
        Activity shown = Robolectric.buildActivity(CleaningGarbageActivity.class, cleaning).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.clean_result_title)).getText().toString().contains("3.00MB"));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The files are already deleted, so this repeat scan-and-clean ends on the no-garbage
        // screen.
        openGrantedHome();
        drainStarted();
        tapButton();
        assertEquals(CleanNoGarbageAnimActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void detailsListTheFindsAndWaitForThePermissionGuideFirst() throws Exception {
        storageFile("Download/old.apk", 2 * MIB);
        openGrantedHome();
        tapButton();
        awaitScanEnd();
        drainStarted();
        page.findViewById(R.id.scan_garbage_detail_tv).performClick();
        Intent list = nextStarted();
        assertEquals(CleanScanResultListActivity.class.getName(), list.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(CleanScanResultListActivity.class, list).setup().get();
        // Each row reads the file name, two spaces, then the size with two decimals and its unit.
        assertEquals("old.apk  2.00MB", ((TextView) ((android.view.ViewGroup) shown.findViewById(R.id.clean_result_list)).getChildAt(0)).getText().toString());

        // without the permission, the guide comes first and its answer resumes the same action
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.scan_garbage_detail_tv).performClick();
        // The guide is started for a result from the activity, so it is read from the activity's
        // shadow, not the application's.
        Intent guide = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(MainPermissionSDK23GuideActivity.class.getName(), guide.getComponent().getClassName());
        grantStorage();
        // The grant comes before the result, so the permission is already held when the page acts
        // on the answer.
        shadowOf(home.get()).receiveResult(guide, Activity.RESULT_OK,
                new Intent().putExtra("key_button_id", R.id.scan_garbage_detail_tv));
        assertEquals(CleanScanResultListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstLoadAsksForStorageAndAGrantStartsAnAutoScan() throws Exception {
        openHome();
        Intent request = nextStarted();
        assertEquals(MainPermissionSDK23GuideActivity.class.getName(), request.getComponent().getClassName());
        // On first load, two screens start in order: the permission guide, then the explanation
        // overlay.
        assertEquals(PermissionTempMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A new overlay instance is built separately, and the test watches that instance finish.
        Activity overlay = Robolectric.buildActivity(PermissionTempMessageActivity.class).setup().get();

        grantStorage();
        Activity guide = Robolectric.buildActivity(MainPermissionSDK23GuideActivity.class, request).setup().get();
        // Each 0 is PackageManager.PERMISSION_GRANTED, for read and for write.
        guide.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        // The granted result closes the overlay.
        assertTrue(overlay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        awaitScanEnd();

        // the Android/data grant: the dialog opens the picker, whose answer is kept and scanned for
        openHome();
        drainStarted();
        // Clearing the stored URI removes the Android/data grant, so the tap opens the grant
        // dialog instead of scanning.
        PrefsUtil.getInstance().putObject("clean_android_data_uri", null);
        tapButton();
        // Idling lets the dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.clean_dialog_grant).performClick();
        Intent picker = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(home.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")));
        // The picker's URI has been stored, so the grant check now passes.
        assertTrue(AndroidDataUtil.isHasAndroidDataPermission(home.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        awaitScanEnd();
    }

    @Test
    public void aRefusalIsRememberedAndARecentCleanShowsTheCleanedLook() {
        // A clean time of now makes a new home show the cleaned look.
        PrefsUtil.getInstance().putLong("clean_cleaned_in_half_minutes", System.currentTimeMillis());
        openHome();
        Activity request = Robolectric.buildActivity(MainPermissionSDK23GuideActivity.class, nextStarted()).setup().get();
        request.onRequestPermissionsResult(23, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        drainStarted();
        openHome();
        // refused before: no explanation overlay, only the request
        assertFalse(drainStarted().contains(PermissionTempMessageActivity.class.getName()));
        assertEquals(label(R.string.clean_header_text_cleaned), text(R.id.clean_garbage_tv1));
        // In the cleaned look, the main button carries the tag 0.
        assertEquals(0, page.findViewById(R.id.scan_garbage_btn).getTag());

        grantStorage();
        grantAndroidData();
        ((TextView) page.findViewById(R.id.tv_main_btn_text)).setText(label(R.string.clean_finish_button));
        tapButton();
        assertEquals(label(R.string.scan_garbage), text(R.id.tv_main_btn_text));
        assertEquals(View.GONE, page.findViewById(R.id.rl_main_page_number).getVisibility());
        assertFalse(label(R.string.clean_header_text_cleaned).isEmpty());
    }
}
