package com.dranemex.module.vip.service;

import android.os.Handler;
import android.os.Looper;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches one JSON answer of the backend and hands a successful one to the main thread. */
final class BackendJson {
    interface Answer {
        void onAnswer(JsonObject answer);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BackendJson() {
    }

    static void get(String path, String query, final Answer answer) {
        HttpUrl.Builder url = HttpUrl.get(CommonApplication.getAppContext().getString(R.string.frame_base_url))
                .newBuilder().addPathSegments(path);
        if (query != null) {
            url.query(query);
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if ("200".equals(json.get("code").getAsString())) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            answer.onAnswer(json);
                        }
                    });
                }
            }
        });
    }
}
