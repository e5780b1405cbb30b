/*
 * Checks that the unlock trigger bean survives a parcel round trip. All eleven fields get distinct
 * values, are written with writeToParcel and read back through CREATOR, and each is compared with
 * what was set.
 */
package com.dranemex.module.clean.ad.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanVideoUnlockTriggerBeanTest {

    @Test
    public void parcelRoundTripKeepsAllElevenFields() {
        CleanVideoUnlockTriggerBean bean = new CleanVideoUnlockTriggerBean();
        bean.setFunctionName("wechat_clean");
        // The two timestamps differ, so reading the longs back in swapped order would fail the
        // asserts.
        bean.setUnlockTimeStamp(1700000000000L);
        bean.setLastRequestTimeStamp(1700000500000L);
        // The flags mix true and false, so a dropped or misordered boolean shows up as a wrong
        // value.
        bean.setWatchedAd(true);
        bean.setVideoLocked(false);
        bean.setDeployVideoLocked(true);
        bean.setWatchedCount(2);
        bean.setWatchedSum(5);
        bean.setUnlockCycleDays(7);
        bean.setStyle("dialog");
        bean.setOpenDialog(true);

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinding is required: without it, CREATOR would start reading at the end of the written
        // data.
        parcel.setDataPosition(0);
        CleanVideoUnlockTriggerBean copy = CleanVideoUnlockTriggerBean.CREATOR.createFromParcel(parcel);
        // The copy is fully built before the parcel is recycled, so releasing it does not touch
        // the values asserted below.
        parcel.recycle();

        assertEquals("wechat_clean", copy.getFunctionName());
        assertEquals(1700000000000L, copy.getUnlockTimeStamp());
        assertEquals(1700000500000L, copy.getLastRequestTimeStamp());
        assertTrue(copy.isWatchedAd());
        assertEquals(false, copy.isVideoLocked());
        assertTrue(copy.isDeployVideoLocked());
        assertEquals(2, copy.getWatchedCount());
        assertEquals(5, copy.getWatchedSum());
        assertEquals(7, copy.getUnlockCycleDays());
        assertEquals("dialog", copy.getStyle());
        assertTrue(copy.isOpenDialog());
    }
}
