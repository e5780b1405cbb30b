/*
 * Sends one GET request built from the base URL string resource plus a path and an optional query,
 * and runs on OkHttp's own threads. Each outcome is reported through Answer on the main thread by
 * posting to MAIN, so callers may touch views. A transport failure, an HTTP error status, or a
 * body whose code is not "200" each post onNoAnswer. Only a "200" body reaches onAnswer.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.Handler;
import android.os.Looper;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches one JSON answer of the backend and hands it to the main thread. */
public final class BackendJson {
    public interface Answer {
        /** An answer whose code is 200. */
        void onAnswer(JsonObject answer);

        /** No answer: the request failed, or the backend answered an error or another code. */
        default void onNoAnswer() {
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BackendJson() {
    }

    /**
     * addPathSegments splits path on slashes, so it may hold several segments. The query is the
     * whole query text, like "a=1&b=2", and null leaves the URL without one.
     */
    public static void get(String path, String query, final Answer answer) {
        // HttpUrl.get throws IllegalArgumentException on the caller's thread if the resource is
        // not a valid http or https URL, before anything is sent.
        HttpUrl.Builder url = HttpUrl.get(CommonApplication.getAppContext().getString(R.string.frame_base_url))
                .newBuilder().addPathSegments(path);
        if (query != null) {
            url.query(query);
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(answer::onNoAnswer);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    MAIN.post(answer::onNoAnswer);
                    return;
                }
                // The body is read whole and must be a JSON object. The code is compared as text,
                // so a numeric 200 and a string "200" both pass.
                final JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                JsonElement code = json.get("code");
                if (code != null && "200".equals(code.getAsString())) {
                    MAIN.post(() -> answer.onAnswer(json));
                } else {
                    MAIN.post(answer::onNoAnswer);
                }
            }
        });
    }
}
