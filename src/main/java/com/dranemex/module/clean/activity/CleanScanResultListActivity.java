/*
 * Receives a copy of a scan's finds and their byte total through start, shows one row per find and
 * keeps a running total. When tellPages is set, a tap lowers the shared GarbageSizeTracker by the
 * find's size and posts the find on the event bus. Going back posts the size and the count left as
 * a CleanGarbageSizeInfo. Both events go by string tag, so subscribers must register the same
 * tags.
 */
package com.dranemex.module.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.common.entity.CleanGarbageSizeInfo;
import com.dranemex.module.clean.common.entity.OnelevelGarbageInfo;
import com.dranemex.module.clean.common.utils.GarbageSizeTracker;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.jess.arms.integration.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the garbage a scan found, each item with its size, under the total. A tap on an item
 * leaves it out of the clean (the pages and their shared total hear of it); going back tells them
 * what is left. A tool's list tells the pages nothing.
 */
public class CleanScanResultListActivity extends AppCompatActivity {
    /**
     * The finds still shown as rows; its size is the count sent on back press.
     */
    private List<OnelevelGarbageInfo> items;
    /**
     * Byte total of the rows still shown, lowered on each tap: 300 MB minus a tapped 120 MB find
     * leaves 180 MB.
     */
    private long garbageSize;
    private boolean tellPages;

    public static void start(FragmentActivity activity, List<OnelevelGarbageInfo> garbageList, long garbageSize) {
        start(activity, garbageList, garbageSize, true);
    }

    /** tellPages: whether the list shows the pages' own finds, so that they hear of its changes. */
    public static void start(FragmentActivity activity, List<OnelevelGarbageInfo> garbageList, long garbageSize, boolean tellPages) {
        Intent intent = new Intent(activity, CleanScanResultListActivity.class);
        // Copied to an ArrayList so the extra is Serializable whatever List was passed; the finds
        // are serialized with it.
        intent.putExtra("garbageList", new ArrayList<>(garbageList));
        intent.putExtra("garbageSize", garbageSize);
        intent.putExtra("tellPages", tellPages);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_scan_result_list);
        garbageSize = getIntent().getLongExtra("garbageSize", 0);
        // Defaults to true, as the three-argument start does.
        tellPages = getIntent().getBooleanExtra("tellPages", true);
        // start always puts this extra; the copy gives items a list this screen can remove from.
        items = new ArrayList<>((List<OnelevelGarbageInfo>) getIntent().getSerializableExtra("garbageList"));
        // Shows the passed total before any row exists; the rows are never summed.
        showTotal();
        final LinearLayout list = findViewById(R.id.clean_result_list);
        for (final OnelevelGarbageInfo info : items) {
            String[] size = AppUtils.formetSizeThreeNumberWithUnit(info.getTotalSize());
            final TextView item = (TextView) getLayoutInflater().inflate(R.layout.clean_item_scan_result, list, false);
            // Row text is the find's name, two spaces, then the first two parts of the formatted
            // size.
            item.setText(info.getAppName() + "  " + size[0] + size[1]);
            // Each listener holds its own find and row view, so removing one row leaves the other
            // rows' handlers working. The total drops by the same size the row showed.
            item.setOnClickListener(v -> {
                info.setRemoved(true);
                items.remove(info);
                garbageSize -= info.getTotalSize();
                list.removeView(item);
                showTotal();
                if (tellPages) {
                    // Lowers the pages' shared size by the same bytes: a shared 500 MB minus a 120
                    // MB find gives 380 MB.
                    GarbageSizeTracker.getInstance().setTotalSize(GarbageSizeTracker.getInstance().getTotalSize() - info.getTotalSize());
                    // Subscribers to this tag receive the removed find object itself.
                    EventBusManager.getInstance().post(info, "clean_cleanscanresultlistactivity_delete");
                }
            });
            list.addView(item);
        }
    }

    /**
     * Reads garbageSize on every call, so it must follow every change to that field.
     */
    private void showTotal() {
        String[] total = AppUtils.formetSizeThreeNumberWithUnit(garbageSize);
        ((TextView) findViewById(R.id.clean_result_list_total)).setText(getString(R.string.clean_result_total, total[0] + total[1]));
    }

    @Override
    public void onBackPressed() {
        if (tellPages) {
            // Sends the size and the row count left before the screen closes: 180 MB and 2 after
            // one of three finds was tapped.
            EventBusManager.getInstance().post(new CleanGarbageSizeInfo(garbageSize, items.size()),
                    "clean_cleanscanresultlistactivity_onback");
        }
        super.onBackPressed();
    }
}
