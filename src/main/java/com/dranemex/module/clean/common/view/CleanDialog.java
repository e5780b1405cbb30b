/*
 * Inflates its layout in onCreate and wires two buttons. Cancel only dismisses; grant dismisses
 * and then runs the constructor's action.
 */
package com.dranemex.module.clean.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dranemex.module.clean.R;

/** Asks the user to grant a folder; "grant" opens the system folder picker. */
public class CleanDialog extends Dialog {
    private final Runnable onGrant;

    public CleanDialog(Context context, Runnable onGrant) {
        super(context);
        this.onGrant = onGrant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_dialog_android_data);
        findViewById(R.id.clean_dialog_cancel).setOnClickListener(v -> dismiss());
        TextView grant = findViewById(R.id.clean_dialog_grant);
        grant.setOnClickListener(v -> {
            // Dismisses first, so the dialog is already closed when onGrant starts the picker.
            dismiss();
            onGrant.run();
        });
    }
}
