/*
 * start adds FLAG_ACTIVITY_NEW_TASK so that any context, not only an activity, can open the guide;
 * the activity only shows the guide layout and finishes when its root is tapped.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.permissionsdk.R;

/** Shown over the system folder picker: how to grant the Android/data folder. A tap closes it. */
public class PermissionDataActivity extends AppCompatActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PermissionDataActivity.class).putExtra("type", type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity_data_guide);
        // The whole root is the close target, so a tap anywhere dismisses the guide.
        findViewById(R.id.permission_data_guide_root).setOnClickListener(v -> finish());
    }
}
