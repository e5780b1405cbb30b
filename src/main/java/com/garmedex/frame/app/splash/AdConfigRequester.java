package com.garmedex.frame.app.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.R;
import com.google.gson.Gson;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the backend for an ad seat's configuration; the answer reaches the listener on the main thread. */
public class AdConfigRequester {
    private static final AdConfigRequester INSTANCE = new AdConfigRequester();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdConfigRequester getInstance() {
        return INSTANCE;
    }

    public void requestAdConfig(Activity activity, final String adCode, final AdConfigListener listener) {
        HttpUrl url = HttpUrl.get(CommonApplication.getAppContext().getString(R.string.frame_base_url))
                .newBuilder().addPathSegments("ad/config").addQueryParameter("seatCode", adCode).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(null, adCode, listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AdControllerInfo info = null;
                if (response.isSuccessful() && response.body() != null) {
                    info = new Gson().fromJson(response.body().string(), AdControllerInfo.class);
                }
                answer(info, adCode, listener);
            }
        });
    }

    private void answer(final AdControllerInfo info, final String adCode, final AdConfigListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (info != null && "200".equals(info.getCode()) && info.getData() != null) {
                    listener.showConfigInfo(info, adCode);
                } else {
                    listener.failToFetchConfigInfo(adCode);
                }
            }
        });
    }
}
