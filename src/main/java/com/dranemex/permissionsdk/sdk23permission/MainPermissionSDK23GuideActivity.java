/*
 * Asks for its permissions once in onCreate, collects those refused in the system's answer, then
 * finishes. Whether the answer goes back as an activity result or to PermissionRequester depends
 * only on whether the intent carries a button id. startForResult always adds one, and
 * PermissionRequester never does.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the runtime permissions it is given. Started for a result, it answers with the id of
 * the button that asked ("key_button_id") once they are granted; started by PermissionRequester,
 * it hands the answer to the requester's callback.
 */
public class MainPermissionSDK23GuideActivity extends AppCompatActivity {
    static final String KEY_PERMISSIONS = "key_permissions";
    static final String KEY_BUTTON_ID = "key_button_id";
    private static final int REQUEST = 23;

    public static void startForResult(Fragment fragment, int requestCode, String[] permissions, int viewId, String from) {
        Intent intent = new Intent(fragment.getContext(), MainPermissionSDK23GuideActivity.class)
                .putExtra(KEY_PERMISSIONS, permissions)
                .putExtra(KEY_BUTTON_ID, viewId)
                .putExtra("from", from);
        // The result comes back to the fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity has saved state, so it does not ask a second time while the first
        // request is still open.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS), REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a refusal, a false rationale answer means the system will no longer show
                // the dialog for that permission; one such permission is enough to set
                // alwaysDenied.
                alwaysDenied |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (getIntent().hasExtra(KEY_BUTTON_ID)) {
            if (denied.isEmpty()) {
                // Only a full grant sets RESULT_OK with the button id; any refusal leaves the
                // default cancelled result.
                setResult(RESULT_OK, new Intent().putExtra(KEY_BUTTON_ID, getIntent().getIntExtra(KEY_BUTTON_ID, 0)));
            }
        } else {
            PermissionRequester.answer(denied, alwaysDenied);
        }
        finish();
    }
}
