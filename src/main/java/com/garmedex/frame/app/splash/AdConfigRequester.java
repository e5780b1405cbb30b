/*
 * A process-wide singleton. It parses the backend's JSON answer into an AdControllerInfo with Gson
 * and routes the result to the listener. The listener hears success only when the answer holds a
 * data object, and failure otherwise or when no answer came. Every listener call carries the seat
 * code that was asked about.
 */
package com.garmedex.frame.app.splash;

import android.app.Activity;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.BackendJson;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;

/** Asks the backend for an ad seat's configuration; the answer reaches the listener on the main thread. */
public class AdConfigRequester {
    private static final AdConfigRequester INSTANCE = new AdConfigRequester();

    public static AdConfigRequester getInstance() {
        return INSTANCE;
    }

    public void requestAdConfig(Activity activity, final String adCode, final AdConfigListener listener) {
        BackendJson.get("ad/config", "seatCode=" + adCode, new BackendJson.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                // A fresh Gson is used per answer. Keys missing from the JSON leave fields null or
                // zero, so a missing data object is the failure signal checked next.
                AdControllerInfo info = new Gson().fromJson(answer, AdControllerInfo.class);
                if (info.getData() != null) {
                    listener.showConfigInfo(info, adCode);
                } else {
                    listener.failToFetchConfigInfo(adCode);
                }
            }

            @Override
            public void onNoAnswer() {
                listener.failToFetchConfigInfo(adCode);
            }
        });
    }
}
