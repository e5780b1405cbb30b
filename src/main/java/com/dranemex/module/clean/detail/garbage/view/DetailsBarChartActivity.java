/*
 * Reads three stored byte totals that DeleteGarbageTask writes and labels each with its formatted
 * size. Each bar's layout weight is set in proportion to the largest total.
 */
package com.dranemex.module.clean.detail.garbage.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.module.clean.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/** Shows as bars what the cleaner removed: this time, today and in all. */
public class DetailsBarChartActivity extends AppCompatActivity {
    /**
     * The four arrays are parallel: index i pairs a key with its label, bar and text view.
     */
    private static final String[] KEYS = {"clean_this_total_clean_garbage", "clean_today_total_clean_garbage", "clean_total_clean_garbage"};
    private static final int[] LABELS = {R.string.clean_chart_this_time, R.string.clean_chart_today, R.string.clean_chart_all};
    private static final int[] BARS = {R.id.clean_chart_bar_1, R.id.clean_chart_bar_2, R.id.clean_chart_bar_3};
    private static final int[] TEXTS = {R.id.clean_chart_text_1, R.id.clean_chart_text_2, R.id.clean_chart_text_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_details_bar_chart);
        // Starts at 1 so the division below never divides by zero. Before any clean, all three
        // sizes are 0 and every bar gets weight 0.
        long largest = 1;
        long[] sizes = new long[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            sizes[i] = PrefsUtil.getInstance().getLong(KEYS[i], 0);
            largest = Math.max(largest, sizes[i]);
        }
        for (int i = 0; i < KEYS.length; i++) {
            String[] size = AppUtils.formetSizeThreeNumberWithUnit(sizes[i]);
            ((TextView) findViewById(TEXTS[i])).setText(getString(LABELS[i]) + "  " + size[0] + size[1]);
            View bar = findViewById(BARS[i]);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            // The largest total gets weight 1 and the rest a fraction: 25 MB this time, 65 MB
            // today and 200 MB in all give 0.125, 0.325 and 1.
            params.weight = (float) sizes[i] / largest;
            bar.setLayoutParams(params);
        }
    }
}
