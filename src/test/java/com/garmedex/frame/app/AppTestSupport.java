/*
 * Helpers the Robolectric tests share. They reach the BackendServer on the port of the app's base
 * URL, poll a condition while idling the main looper, read the last toast's text, and prepare
 * external storage. await is what lets background answers land, because it idles the main thread
 * between checks. emptyStorage clears everything under the storage root, and storageFile creates
 * files of a set size there.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** What the tests share: the backend stand-in, waiting for the app's background work, toasts. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Uri.getPort returns -1 when the base URL names no port.
     */
    public static BackendServer backend() throws IOException {
        return BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.frame_base_url)).getPort());
    }

    /** Runs the main thread until the condition holds, while the backend and worker threads answer (5 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms make up the five seconds.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Checks once more after the last sleep, then fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    /** The text of the last toast (blankj's toasts carry it in their own view), or null. */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Expects a toast view with an android.R.id.message child; without one, getText throws
        // NullPointerException.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** Empties the device storage, which outlives each test (links are removed, not followed). */
    public static void emptyStorage() throws IOException {
        empty(Environment.getExternalStorageDirectory());
    }

    private static void empty(File folder) throws IOException {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A link itself is deleted but never entered, so files it points to outside the
            // storage stay.
            if (!Files.isSymbolicLink(child.toPath())) {
                empty(child);
            }
            // Files.delete fails on a non-empty folder, which is why the children are emptied
            // first.
            Files.delete(child.toPath());
        }
    }

    /** A file of the size on the device storage (sparse, so large ones cost nothing). */
    public static File storageFile(String path, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength extends the file without writing data; an existing longer file is cut down
            // to size.
            out.setLength(size);
        }
        return file;
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
