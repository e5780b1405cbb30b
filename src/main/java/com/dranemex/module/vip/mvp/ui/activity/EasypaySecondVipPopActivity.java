/*
 * Shows a popup offering to unlock one item by watching a video. initData binds the views, starts
 * the button's floating animation and reads a VipPopBean from the intent. Its comeFrom value picks
 * the title, button label, hint and ad key, and a show event is logged for that source. onClick
 * later reads the comeFrom and unlockAdKey fields that initData stored. With a network, the button
 * opens the reward-video screen through ARouter and closes the popup; the close icon logs its
 * event and closes.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.router.extra.RouterExtraKeys;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 只有单独一个视频解锁按钮的弹窗
 */
@Route(path = "/vip/EasypaySecondVipPopActivity")
public class EasypaySecondVipPopActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleView;
    private TextView vipButton;
    private TextView hintView;
    private ImageView closeButton;
    /**
     * Source tag from the VipPopBean. It stays null when the intent or bean is missing; then no
     * texts are set and onClick logs with a null event name.
     */
    private String comeFrom;
    /**
     * Ad key passed on to the video screen. It is set only for the three known sources and is null
     * otherwise.
     */
    private String unlockAdKey;


    /**
     * Left empty, so this screen gets nothing injected from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout for this popup. initData looks up its views by id, so every id used there must
        // exist in this layout.
        return R.layout.easypay_second_vip_pop_activity;
    }

    /**
     * Kept in a field so the end listener can restart the same set on the view.
     */
    AnimationSet buttonAnimation;
    /**
     * 按钮上下浮动效果
     */
    private void startBounceAnimation(final View view) {
        // The true argument makes the child animations share this set's interpolator.
        buttonAnimation = new AnimationSet(true);
        //设置动画执行次数
        buttonAnimation.setRepeatCount(Animation.INFINITE);
        // Each run slides the view 10 pixels down over 600 ms with x fixed. The listener below
        // then starts it again from the original spot.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 10.0f);
        translateAnimation.setDuration(600);//执行时长
        buttonAnimation.addAnimation(translateAnimation);
        view.startAnimation(buttonAnimation);
        //添加动画的监听器,动画结束后重复执行
        buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Starting the same set again whenever it ends keeps the button bobbing while the
            // popup is open.
            @Override
            public void onAnimationEnd(Animation animation) {
                //重复执行动画
                view.startAnimation(buttonAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = findViewById(R.id.vip_second_pop_title);
        vipButton = findViewById(R.id.vip_second_pop_vip_button);
        hintView = findViewById(R.id.vip_second_pop_gg_textView);
        closeButton = findViewById(R.id.vip_second_pop_top_close_img);

        vipButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Started before the intent is read, so the button floats even when no source matches.
        startBounceAnimation(vipButton);
        Intent intent = getIntent();
        if(intent!=null){
            // The extra key must match the one the caller used. A missing extra gives null and
            // leaves the layout's own texts in place.
            VipPopBean vipPopBean = (VipPopBean)intent.getSerializableExtra("vipPopBean");
            if(vipPopBean!=null){
                comeFrom = vipPopBean.getComeFrom();
                // Each known source sets its own ad key, title, label and hint and logs its show
                // event. Any other value sets nothing, so unlockAdKey stays null.
                if("vip_pop_comefrome_safebox".equals(comeFrom)){
                    unlockAdKey = "safe_recover_unlock_video_ad";
                    // Html.fromHtml renders the font tag, so only the middle words of the title
                    // take the colour.
                    titleView.setText(Html.fromHtml("获得<font color='#FF386AF6'>免费加密</font>的机会!"));
                    vipButton.setText("立即解锁");
                    hintView.setText("看视频解锁1项");

                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_watch_video_show");
                }else if("vip_pop_comefrome_pic".equals(comeFrom)){
                    unlockAdKey = "pic_recover_unlock_video_ad";
                    titleView.setText(Html.fromHtml("获得<font color='#FF386AF6'>免费恢复</font>的机会!"));
                    vipButton.setText("立即解锁");
                    hintView.setText("看视频解锁1张");

                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_watch_video_show");
                }else if("vip_pop_comefrome_pic_delect".equals(comeFrom)){
                    unlockAdKey = "pic_finish_for_delete_unlock_video_ad";
                    titleView.setText(Html.fromHtml("获得<font color='#FF386AF6'>免费删除</font>的机会!"));
                    vipButton.setText("立即解锁");
                    hintView.setText("看视频解锁1张");

                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_watch_video_show");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map;
        String eventName = null;
        // These are the same three sources as in initData, mapped to click event names. For any
        // other source eventName stays null and is still passed to onEventCount.
        if("vip_pop_comefrome_safebox".equals(comeFrom)){
            eventName = "Privacybox_watch_video_click";
        }else if("vip_pop_comefrome_pic".equals(comeFrom)){
            eventName = "PhotoRecovery_watch_video_click";
        }else if("vip_pop_comefrome_pic_delect".equals(comeFrom)){
            eventName = "Delete_watch_video_click";
        }
        int id = v.getId();
        if(id == R.id.vip_second_pop_vip_button){
            //视频解锁按钮
            map = new HashMap<>();
            // The type value tells the click event which control was tapped: video_unlock here,
            // close below.
            map.put("type","video_unlock");
            UMengAgent.onEventCount(CommonApplication.getAppContext(),eventName, map);
            // Without a network the popup stays open and only a toast is shown, so the user can
            // tap again after connecting.
            if(NetWorkUtils.hasNetWork()) {
                // Sends the ad key under key_for_full_code and the source under the shared
                // come-from key. finish right after means going back from the video screen does
                // not return here.
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", unlockAdKey)
                        .withString(RouterExtraKeys.KEY_COME_FROM, comeFrom)
                        .navigation(this);
                finish();
            }else{
               ToastUtils.showLong("打开网络才能用哟!");
            }
        }else if(id == R.id.vip_second_pop_top_close_img){
            map = new HashMap<>();
            map.put("type","close");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), eventName, map);
            finish();
        }
    }

    @Override
    public void onResume() {
        // Applied on every resume, not once, so the transparent bar with dark status icons is
        // restored when the user returns from another screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
