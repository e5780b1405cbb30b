/*
 * Keeps one counter per seat and day in PrefsUtil. The key is built from the seat code and today's
 * yyyyMMdd, so each day starts again at 0 without any reset code. A request within the limit
 * increments the counter before adRequestSuccess. One at or past the limit calls adRequestFail and
 * counts nothing.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Counts each ad seat's requests per day and refuses those past the seat's daily limit. */
public class AdRequestLimitConfig {

    public interface AdRequestLimitCallBack {
        void adRequestSuccess();

        void adRequestFail();
    }

    /** A limit of 0 or less leaves the seat unlimited. */
    public static void checkAdRequestStatus(int requestLimitNum, String seatCode, AdRequestLimitCallBack callBack) {
        String key = "ad_request_count_" + seatCode + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int count = PrefsUtil.getInstance().getInt(key, 0);
        // Example with a limit of 3: a count of 3 fails, while a count of 2 passes and stores 3.
        if (requestLimitNum > 0 && count >= requestLimitNum) {
            callBack.adRequestFail();
            return;
        }
        PrefsUtil.getInstance().putInt(key, count + 1);
        callBack.adRequestSuccess();
    }
}
