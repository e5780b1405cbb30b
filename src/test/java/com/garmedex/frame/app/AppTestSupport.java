package com.garmedex.frame.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** What the tests share: the backend stand-in, waiting for the app's background work, toasts. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static BackendServer backend() throws IOException {
        return BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.frame_base_url)).getPort());
    }

    /** Runs the main thread until the condition holds, while the backend and worker threads answer (5 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** The text of the last toast (blankj's toasts carry it in their own view), or null. */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }
}
