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
            if (page instanceof Fragment) {
                pages.add((Fragment) page);
            }
        }
        ViewPager pager = findViewById(R.id.home_view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }
}
