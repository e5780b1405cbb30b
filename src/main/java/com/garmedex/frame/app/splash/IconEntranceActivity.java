/*
 * A screen with no UI of its own. It starts the clean splash with entrance code 1 under
 * ENTRANCE_KEY and then closes itself.
 */
package com.garmedex.frame.app.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvvm.gui.clean.CleanSplashActivity;

/** The launcher icon's start: opens the splash as the icon entrance (1). */
public class IconEntranceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CleanSplashActivity.class)
                .putExtra("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(1)));
        // Finishing right after the start keeps this empty screen off the back stack, so going
        // back from the splash does not return here.
        finish();
    }
}
