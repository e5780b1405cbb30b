/*
 * Fills the result layout that CleaningGarbageActivity also uses, with fixed strings and no size
 * or delay. Its info line is the same one that screen ends on.
 */
package com.dranemex.module.clean.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.module.clean.R;

/** Tells the user the phone was just cleaned and nothing needs cleaning. */
public class CleanNoGarbageAnimActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_result);
        ((TextView) findViewById(R.id.clean_result_title)).setText(R.string.clean_no_garbage);
        ((TextView) findViewById(R.id.clean_result_info)).setText(R.string.clean_header_text_cleaned);
    }
}
