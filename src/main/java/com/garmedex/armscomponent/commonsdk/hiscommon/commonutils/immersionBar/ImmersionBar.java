/*
 * Works as a builder: each setter records one choice and returns this, and nothing touches the
 * window until init runs. init must come after the content view is set, because it reads the first
 * child of android.R.id.content and the placeholder's layout params. statusBarColor and
 * navigationBarColor take resource ids and resolve them at once, while the defaults are colour
 * ints: a transparent status bar and a black navigation bar. init merges its flags into the
 * existing system UI visibility instead of replacing it.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Status bar styling of a screen: collect the settings, then {@link #init()} applies them to the
 * window.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean fitsSystemWindows;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean navigationBarEnable;
    private int navigationBarColor = Color.BLACK;
    private BarHide barHide;
    private View statusBarView;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The bar of the page's screen. */
    public static ImmersionBar with(Fragment fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so call
        // this only once it is.
        return new ImmersionBar(fragment.requireActivity());
    }

    /** A view of the page that stands in for the status bar: it takes the bar's height. */
    public ImmersionBar statusBarView(View view) {
        // The view must already sit in a layout so that its layout params exist, because init sets
        // their height.
        this.statusBarView = view;
        return this;
    }

    /** Whether the content keeps clear of the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /**
     * Dark status bar text. Where the system cannot darken the text (before Android 6), the bar
     * colour is darkened by {@code alpha} instead so that light text stays readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    /** Whether the navigation bar is styled too. */
    public ImmersionBar navigationBarEnable(boolean enable) {
        this.navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public static int getStatusBarHeight(Activity activity) {
        // Reads the platform dimension status_bar_height by name and gives 0 when the resource is
        // not found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    public void init() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int color = statusBarColor;
        // Starting from the current flags keeps those set elsewhere, and LAYOUT_STABLE is always
        // added.
        int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag is cleared explicitly when darkFont is false, so a later init with false
            // undoes an earlier true.
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            color = blendWithBlack(color, darkFontAlpha);
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            // Fullscreen is only ever added. A later init without hideBar does not remove
            // FLAG_FULLSCREEN.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        decorView.setSystemUiVisibility(flags);
        if (statusBarView != null) {
            // The height comes from getStatusBarHeight, so the placeholder becomes 0 high where
            // the resource is missing.
            statusBarView.getLayoutParams().height = getStatusBarHeight(activity);
            statusBarView.requestLayout();
        }
        if (navigationBarEnable) {
            window.setNavigationBarColor(navigationBarColor);
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // Only the first child of the content frame gets fitsSystemWindows. If there is no
            // child yet, the setting is skipped without notice.
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    private static int blendWithBlack(int color, float alpha) {
        // Scales each RGB channel by 1 - alpha and keeps the original alpha. With alpha 0.2, a red
        // of 200 becomes (int)(200 × 0.8) = 160. Alpha 0 leaves the colour as it is, and 1 gives
        // black.
        float keep = 1 - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
