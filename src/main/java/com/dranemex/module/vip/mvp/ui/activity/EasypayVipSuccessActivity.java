/*
 * Shows a fixed layout whose time line is the vip_success_time string formatted with the "vipTime"
 * extra; a missing extra is passed in as null.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.module.vip.R;

/** Tells the user the membership is active and until when (extra "vipTime"). */
public class EasypayVipSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easypay_vip_success_activity);
        ((TextView) findViewById(R.id.easypay_vip_success_time)).setText(
                getString(R.string.vip_success_time, getIntent().getStringExtra("vipTime")));
        // The OK button only finishes the activity and sets no result.
        findViewById(R.id.easypay_vip_success_ok).setOnClickListener(v -> finish());
    }
}
