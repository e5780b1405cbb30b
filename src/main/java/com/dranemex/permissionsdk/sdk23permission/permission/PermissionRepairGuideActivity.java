/*
 * Shows a dialog-styled screen explaining why a particular permission is needed. initData injects
 * ARouter fields, reads the repair type from the launching intent, and picks a title, tag, request
 * label and HTML info text for calendar, fitness, camera or the storage fallback. A tap on the
 * close icon or on the backdrop layout finishes the activity. onResume reapplies the status bar
 * styling every time the screen comes back to the foreground.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class PermissionRepairGuideActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mainLayout;

    /**
     * Defaults to 0, which falls through to the storage branch when the intent carries no repair
     * key.
     */
    private int repairType = 0;
    private int functionType = 0;
    private boolean pending = false;
    private ImageView closeIcon;
    private TextView infoText, titleText, requestText;
    private TextView repairTag;

    /**
     * Filled by ARouter.getInstance().inject(this) in initData by matching this route path; it
     * stays null until that call runs.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns only the layout id; BaseActivity inflates it, and initData then looks up views
        // in that layout, so the ids used there must exist in this resource.
        return R.layout.permission_activity_repairguide_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // getIntExtra falls back to 0 for a missing key, so an intent with extras but no repair
        // key still shows the storage text.
        if (getIntent() != null && getIntent().getExtras() != null) {
            repairType = getIntent().getIntExtra("permission_repair_key", 0);
            functionType = getIntent().getIntExtra("permission_function_key", 0);
        }
        requestText = findViewById(R.id.pic_permission_dialog_text);
        repairTag = findViewById(R.id.repair_permission_tv);
        closeIcon = findViewById(R.id.pic_permission_dialog_close);
        closeIcon.setOnClickListener(this);
        mainLayout = findViewById(R.id.pic_permission_dialog_main);
        mainLayout.setOnClickListener(this);
        titleText = findViewById(R.id.pic_permission_dialog_title_tv);
        infoText = findViewById(R.id.pic_permission_dialog_info_tv);
        String info = "";
        // Only 1003, 1005 and 1012 have their own texts; any other value, including the default 0,
        // takes the final storage branch.
        if (repairType == 1003) {
            titleText.setText("日历权限");
            repairTag.setText("[日历]");
            requestText.setText("申请日历权限");
            // The info string is a shared prefix followed by a permission-specific sentence
            // wrapped in a font color tag, so only the second sentence is coloured once parsed.
            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_calendar_info1) + "</font>";
        } else if (repairType == 1005) {
            repairTag.setText("[健身运动]");
            titleText.setText("健身运动权限");
            requestText.setText("申请健身运动权限");
            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_sport_info1) + "</font>";
        } else if (repairType == 1012) {
            repairTag.setText("[相机权限]");
            titleText.setText("相机");
            requestText.setText("申请相机权限");
            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_camera_for_all_info) + "</font>";
        } else {
            titleText.setText("存储权限");
            repairTag.setText("[存储]");
            requestText.setText("申请存储权限");
            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_storage_for_all_info) + "</font>";
        }
        // Html.fromHtml turns the font tag into a coloured span; passing the raw string to setText
        // would show the tags as literal text.
        infoText.setText(Html.fromHtml(info));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The backdrop layout is clickable too, so tapping outside the content dismisses the
        // dialog just like the close icon.
        if (id == R.id.pic_permission_dialog_close
                || id == R.id.pic_permission_dialog_main) {
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // The status bar is configured before super.onResume on every resume, so the translucent
        // colour and dark font are restored after returning from another screen.
        ImmersionBar.with(this)
     .fitsSystemWindows(true)
     .statusBarColor(R.color.public_transparent_80)     //状态栏颜色
     .statusBarDarkFont(true, 0.2f)       //状态栏字体为深色
     .init();
        super.onResume();
    }
}
