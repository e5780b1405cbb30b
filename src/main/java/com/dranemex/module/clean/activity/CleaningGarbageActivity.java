/*
 * Shows the byte size and item count passed in the intent as being cleaned. After CLEANING_MILLIS
 * it switches the same two views to the cleaned texts. No file is touched here; the screen only
 * changes text.
 */
package com.dranemex.module.clean.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.module.clean.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

/** Shows the garbage being cleaned (extra "garbageSize"), then the cleaned result. */
public class CleaningGarbageActivity extends AppCompatActivity {
    /** How long the cleaning is shown before its result. */
    static final long CLEANING_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_result);
        // A missing size extra counts as 0 bytes; the first two formatted parts are reused for
        // both titles.
        String[] size = AppUtils.formetSizeThreeNumberWithUnit(getIntent().getLongExtra("garbageSize", 0));
        final TextView title = findViewById(R.id.clean_result_title);
        final TextView info = findViewById(R.id.clean_result_info);
        title.setText(getString(R.string.clean_cleaning_size, size[0] + size[1]));
        // The item count comes from the extra clean_garbage_item and is 0 when the starter did not
        // put it.
        info.setText(getString(R.string.clean_cleaning_items, getIntent().getIntExtra("clean_garbage_item", 0)));
        // The delayed task holds the two views and only sets text, reusing the size formatted
        // above. It still runs if the screen has closed within the 1.5 s.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            title.setText(getString(R.string.clean_cleaned_size, size[0] + size[1]));
            info.setText(R.string.clean_header_text_cleaned);
        }, CLEANING_MILLIS);
    }
}
