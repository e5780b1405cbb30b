package com.dranemex.module.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.common.entity.OnelevelGarbageInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/** Lists the garbage a scan found, each item with its size, under the total. */
public class CleanScanResultListActivity extends AppCompatActivity {

    public static void start(FragmentActivity activity, List<OnelevelGarbageInfo> garbageList, long garbageSize) {
        Intent intent = new Intent(activity, CleanScanResultListActivity.class);
        intent.putExtra("garbageList", new ArrayList<>(garbageList));
        intent.putExtra("garbageSize", garbageSize);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_scan_result_list);
        String[] total = AppUtils.formetSizeThreeNumberWithUnit(getIntent().getLongExtra("garbageSize", 0));
        ((TextView) findViewById(R.id.clean_result_list_total)).setText(getString(R.string.clean_result_total, total[0] + total[1]));
        LinearLayout list = findViewById(R.id.clean_result_list);
        for (OnelevelGarbageInfo info : (List<OnelevelGarbageInfo>) getIntent().getSerializableExtra("garbageList")) {
            String[] size = AppUtils.formetSizeThreeNumberWithUnit(info.getTotalSize());
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.clean_item_scan_result, list, false);
            item.setText(info.getAppName() + "  " + size[0] + size[1]);
            list.addView(item);
        }
    }
}
