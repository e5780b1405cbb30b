/*
 * Shows a tips dialog explaining storage use, and also adds camera and microphone explanations
 * when the launching intent carries a non-empty "tips_come_from" extra. The activity registers
 * with EventBusManager in initView and unregisters in onDestroy. While it is registered, any
 * PermissionEvent posted with the tag "pic_picmainviewmodel_message" closes it on the main thread.
 * A tap on the message layout closes it as well.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.PermissionEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PermissionTempMessageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout messageLayout;
    private TextView contentText, titleText, cameraTitle, cameraContent, voiceTitle, voiceContent;
    //非空时同时显示相机和录音的说明
    private String comeFrom;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroy; between the two calls, a
        // matching event can finish the activity at any point.
        EventBusManager.getInstance().register(this);
        return R.layout.permission_activity_temp_mseeage_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.tips_for_title);
        contentText = findViewById(R.id.tips_for_content);

        cameraTitle = findViewById(R.id.tips_for_camera_title);
        cameraContent = findViewById(R.id.tips_for_camera_content);
        voiceTitle = findViewById(R.id.tips_for_voice_title);
        voiceContent = findViewById(R.id.tips_for_voice_content);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getString returns null when the key is absent, and TextUtils.isEmpty treats null and
            // "" alike, so either case leaves the camera and voice sections untouched.
            comeFrom = getIntent().getExtras().getString("tips_come_from");
        }
        // Builds the same pattern as the other sections: a shared prefix plus one sentence in a
        // font color tag, which Html.fromHtml turns into a coloured span.
        String info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_info1) + "</font>";
        contentText.setText(Html.fromHtml(info));
        // The camera and voice views are only made visible here; otherwise they keep whatever
        // visibility the layout declares.
        if (!TextUtils.isEmpty(comeFrom)) {
            cameraTitle.setVisibility(View.VISIBLE);
            cameraContent.setVisibility(View.VISIBLE);
            voiceTitle.setVisibility(View.VISIBLE);
            voiceContent.setVisibility(View.VISIBLE);
            String info1 = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_camera_info1) + "</font>";
            cameraContent.setText(Html.fromHtml(info1));
            String info2 = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_sound_info1) + "</font>";
            voiceContent.setText(Html.fromHtml(info2));
        }

        messageLayout = findViewById(R.id.pic_permission_message_relativeLayout);
        messageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the message layout dismisses the dialog; clicks reported from any other id are
        // ignored.
        if (id == R.id.pic_permission_message_relativeLayout) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * The tag must match the poster's string exactly, and the event's contents are not read.
     * ThreadMode.MAIN runs finish on the UI thread, even when the event is posted from a
     * background thread.
     */
    @Subscriber(tag = "pic_picmainviewmodel_message", mode = ThreadMode.MAIN)
    public void onPicMessageEvent(PermissionEvent event) {
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reapplied before super.onResume on every resume, so the translucent status bar with dark
        // font survives returning to this screen.
        ImmersionBar.with(this)
     .fitsSystemWindows(true)
     .statusBarColor(R.color.public_transparent_80)     //状态栏颜色
     .statusBarDarkFont(true, 0.2f)       //状态栏字体为深色
     .init();
        super.onResume();
    }
}
