/*
 * Drives the app from its launcher intent to the home screen on Robolectric and records each
 * screen. run starts the launcher activity and follows the activity it starts. It lets the main
 * looper handle background answers through settle, and then show prints the visible texts and
 * writes a PNG. Moving the main looper clock forward carries the splash on to the home. The
 * class-level native graphics mode is what makes View.draw produce real pixels for the PNGs.
 */
package com.garmedex.frame.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): runs the app from its launcher icon on Robolectric, follows it to
 * the home, prints what each screen shows and saves a picture of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The request count before the start, so only this run's requests are printed.
        int from = AppTestSupport.backend().requests().size();
        start(launch);
        // The screen shown is the activity the launcher activity started; start throws
        // NullPointerException if nothing was started.
        Activity screen = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the splash asks the backend for its ad seats; give its answers a moment to arrive
        settle();
        show("1-splash", screen);
        List<String> asked = AppTestSupport.backend().requests();
        System.out.println("[1-splash] asked the backend: " + asked.subList(from, asked.size()));

        // Moves the main looper clock forward 12 seconds, so delayed messages due within that time
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Activity homeScreen = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the home's pages ask the backend too
        settle();
        show("2-home", homeScreen);
    }

    /**
     * Loads the activity class named in the intent's component and runs it through setup (create,
     * start, resume, visible) with that same intent.
     */
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName(), true,
                getClass().getClassLoader()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * About one second of real time in 20 ms steps, idling the main looper after each step so that
     * answers posted from background threads get handled.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);

        // The bitmap is sized to the laid-out decor view; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] saved " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add no
        // text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
