/*
 * A singleton whose click and exposure reports both go through report. report writes one debug
 * line tagged AdReport with the seat code and the title.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.seldeno.adlibrary.bean.AdControllerInfo;

/** Reports what the user did with an ad of a seat. */
public class AdReportUtils {
    private static final AdReportUtils INSTANCE = new AdReportUtils();

    public static AdReportUtils getInstance() {
        return INSTANCE;
    }

    public void reportAdClick(AdControllerInfo info, String title, String desc, String imageUrl) {
        report("click", info, title);
    }

    public void reportAdExposure(AdControllerInfo info, String title, String desc, String imageUrl) {
        report("exposure", info, title);
    }

    private static void report(String what, AdControllerInfo info, String title) {
        // info must carry data, because the seat code is read without a check. An AdControllerInfo
        // whose data is null throws here.
        Logger.d("AdReport", what, info.getData().getAdvertSeatCode() + " " + title);
    }
}
