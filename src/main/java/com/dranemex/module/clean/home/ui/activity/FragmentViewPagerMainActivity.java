/*
 * Hosts the modules' pages in a ViewPager built from ARouter routes. Two static flags link it to
 * those pages. isInterrupted follows the activity's pause and resume. scanIdle is set by a page's
 * presenter through setScanIdle and blocks swiping while a scan runs.
 */
package com.dranemex.module.clean.home.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.frame.app.R;

import java.util.ArrayList;
import java.util.List;

/** The home: a pager over the routed pages of the modules, the garbage page first. */
public class FragmentViewPagerMainActivity extends AppCompatActivity {
    /** Whether the user has left the home while a page counts up its findings. */
    public static volatile boolean isInterrupted;
    /** False while a page scans; the pages cannot be swiped then. */
    private static volatile boolean scanIdle = true;

    private ViewPager pager;

    /**
     * Route order is page order. A route that does not resolve to a Fragment is left out and the
     * pages after it move up; losing the second, for example, makes the photo page position 1.
     */
    private static final String[] PAGE_ROUTES = {
            "/clean/CleanGarbageFragment",
            "/clean/PhoneMasterMainFragmentScrollView",
            "/frame/PhotoClearerFragment",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_home);
        final List<Fragment> pages = new ArrayList<>();
        for (String route : PAGE_ROUTES) {
            Object page = ARouter.getInstance().build(route).navigation(this);
            // navigation returns an Object, so only results that are Fragments become pages.
            if (page instanceof Fragment) {
                pages.add((Fragment) page);
            }
        }
        pager = findViewById(R.id.home_view_pager);
        // Returning true consumes the touch before the pager sees it, so no swipe starts while
        // scanIdle is false.
        pager.setOnTouchListener((view, event) -> !scanIdle);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance each time, made once in onCreate.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on resume and set on pause, so it is true whenever the home is not in front.
        isInterrupted = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInterrupted = true;
    }

    /**
     * Valid only after onCreate has set pager. Position 0 is the garbage page only if its route
     * resolved.
     */
    public boolean isAtFirstPage() {
        return pager.getCurrentItem() == 0;
    }

    /** A page tells the home whether it is scanning; while it is, the pages stay put. */
    public static void setScanIdle(boolean idle) {
        scanIdle = idle;
    }
}
