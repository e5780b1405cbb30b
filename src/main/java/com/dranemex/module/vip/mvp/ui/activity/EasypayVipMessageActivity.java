/*
 * Shows a membership purchase screen with three plans and two payment methods, and drives the
 * order-then-pay flow through the injected EasypayVipPresenter. initData binds the views, asks the
 * presenter for the plan list and reads intent extras; the presenter answers through
 * showVipTypeList, which fills in plan ids, prices and the preselected plan. Taps on plans and
 * payment rows update the shared productId and payType fields, which the pay button sends with
 * requestPayOrder. The presenter replies through startPay, which hands the order to the WeChat or
 * Alipay path via EasyPay; on success, requestVipInfo is sent after 500 ms and showVipInfo opens
 * the success screen and finishes. Switch entries from GeneralSwitchService pick the text of three
 * benefit labels.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.alipay.pay.AliPay;
import com.dranemex.alipay.pay.AliPayInfo;
import com.dranemex.easypay.EasyPay;
import com.dranemex.easypay.callback.PayCallback;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.di.component.VipComponentBuilder;
import com.dranemex.module.vip.mvp.contract.EasypayVipView;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.presenter.EasypayVipPresenter;
import com.dranemex.wechatpay.pay.WeChatPayManager;
import com.dranemex.wechatpay.pay.WeChatPayOrder;
import com.garmedex.armscomponent.commonres.utils.LottieHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Opened through ARouter at this path; the caller may pass the string extras vipUpdateTimeNum,
 * uMengCode, uMengStr and toType, which initData reads.
 */
@Route(path = "/vip/EasypayVipMessageActivity")
public class EasypayVipMessageActivity extends BaseActivity<EasypayVipPresenter> implements View.OnClickListener, EasypayVipView {

    /**
     * Set by ARouter.getInstance().inject in initData through the generated Autowired class;
     * initData checks it for null before use.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    /**
     * Injected the same way; refreshSwitchTexts returns without changes when it is null.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;


    private String defaultPlanType = "3";

    /**
     * Intent extra formatted into the title; when it is null, the title and info texts keep
     * whatever the layout holds.
     */
    private String updateTimeNum;

    private RelativeLayout planOneLayout;
    private RelativeLayout planTwoLayout;
    private RelativeLayout planThreeLayout;

    private TextView planOneDaily;
    private TextView planTwoDaily;
    private TextView planThreeDaily;

    private TextView planOneDuration;
    private TextView planTwoDuration;
    private TextView planThreeDuration;

    private Button planOneBadge;
    private Button planTwoBadge;
    private Button planThreeBadge;

    private TextView planOnePriceText;
    private TextView planTwoPriceText;
    private TextView planThreePriceText;


    private TextView planOneOriginalText;
    private TextView planTwoOriginalText;
    private TextView planThreeOriginalText;

    private TextView privacyBoxLabel;
    private TextView appIconLabel;
    private TextView passwordLabel;

    private RelativeLayout wxPayLayout;
    private ImageView wxPayIcon;
    private RelativeLayout zfbPayLayout;
    private ImageView zfbPayIcon;
    private Button payButton;

    private RelativeLayout closeLayout;

    private TextView titleText;
    private TextView infoText;
    private TextView otherSoftPrice;
    private TextView mySoftPrice;
    private TextView payInfoMessage;

    private RelativeLayout loadingLayout;
    private LottieAnimationView loadingAnimation;

    /**
     * "1" selects WeChat and "2" Alipay, the same codes startPay dispatches on; it is changed only
     * by the two payment rows in onClick.
     */
    private String payType = "1";
    /**
     * Replaced by the intent extra in initData and may become null there, which is why onClick
     * checks it before comparing.
     */
    private String toType = "0";
    /**
     * The plan id sent with every order and VIP-info request; it becomes a server id once a plan
     * is tapped or preselected by showVipTypeList.
     */
    private String productId = "1";
    /**
     * Placeholder ids until showVipTypeList overwrites them from list positions 0, 1 and 2; a list
     * shorter than three leaves the rest at these defaults.
     */
    private String planOneId = "1";
    private String planTwoId = "2";
    private String planThreeId = "3";

    /**
     * uMengCode is an analytics event id sent on each pay tap when it is non-empty; uMengStr is
     * passed unchanged to requestPayOrder.
     */
    private String uMengCode = null;
    private String uMengStr = null;

    /**
     * Overwritten by refreshSwitchTexts from the matching switch entry; "1" picks the first of the
     * two texts for its label.
     */
    private String passwordSwitchStatus = "1";
    private String privacyBoxSwitchStatus = "1";
    private String appIconSwitchStatus = "1";

    /**
     * Stay "--" until the plan list arrives, so tapping a plan before then shows "--" followed by
     * the unit suffix.
     */
    private String planOnePrice = "--";
    private String planTwoPrice = "--";
    private String planThreePrice = "--";

    /**
     * Empty on purpose for this screen: presenter calls to show or hide loading change nothing
     * visible.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Builds the Dagger component with this activity as the view and injects it; initData relies
     * on the mPresenter set by this injection.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        VipComponentBuilder.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Layout resource for the screen; each findViewById call in initData looks up an id inside it.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_vip_mseeage_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Has to run before vipInfoService is checked below and before refreshSwitchTexts reads
        // generalSwitchService, because this call is what sets them.
        ARouter.getInstance().inject(this);


        planOneLayout = findViewById(R.id.easypay_vip_tc_relativeLayout_1);
        planTwoLayout = findViewById(R.id.easypay_vip_tc_relativeLayout_2);
        planThreeLayout = findViewById(R.id.easypay_vip_tc_relativeLayout_3);

        planOneDaily = findViewById(R.id.easypay_vip_tc_moeny_1);
        planTwoDaily = findViewById(R.id.easypay_vip_tc_moeny_2);
        planThreeDaily = findViewById(R.id.easypay_vip_tc_moeny_3);

        planOneDuration = findViewById(R.id.easypay_vip_tc_info_1);
        planTwoDuration = findViewById(R.id.easypay_vip_tc_info_2);
        planThreeDuration = findViewById(R.id.easypay_vip_tc_info_3);

        planOnePriceText = findViewById(R.id.easypay_vip_tc_num_1);
        planTwoPriceText = findViewById(R.id.easypay_vip_tc_num_2);
        planThreePriceText = findViewById(R.id.easypay_vip_tc_num_3);

        privacyBoxLabel = findViewById(R.id.easypay_message_tx1);
        appIconLabel = findViewById(R.id.easypay_message_tx2);
        passwordLabel = findViewById(R.id.easypay_message_tx3);

        otherSoftPrice = findViewById(R.id.easypay_other_soft_pice);
        mySoftPrice = findViewById(R.id.easypay_my_soft_pice);

        wxPayLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        wxPayIcon = findViewById(R.id.easypay_wx_pay_select_ico);

        zfbPayLayout = findViewById(R.id.easypay_zfb_pay_linearLayout);
        zfbPayIcon = findViewById(R.id.easypay_zfb_pay_select_ico);

        payButton = findViewById(R.id.easypay_pay_button);
        closeLayout = findViewById(R.id.easypay_vip_top_close_linearLayout);

        planOneBadge = findViewById(R.id.easypay_vip_btinfo_1);
        planTwoBadge = findViewById(R.id.easypay_vip_btinfo_2);
        planThreeBadge = findViewById(R.id.easypay_vip_btinfo_3);

        planOneOriginalText = findViewById(R.id.easypay_vip_tc_num_fh_1);
        planTwoOriginalText = findViewById(R.id.easypay_vip_tc_num_fh_2);
        planThreeOriginalText = findViewById(R.id.easypay_vip_tc_num_fh_3);


        titleText = findViewById(R.id.easypay_vip_top_title_textView);
        infoText = findViewById(R.id.easypay_vip_top_info_textView);

        loadingLayout = findViewById(R.id.vip_scan_relativeLayout_loading);
        loadingAnimation = findViewById(R.id.vip_scan_loading);
        // Replays the same Lottie file each time the animation ends, so once started it keeps
        // looping until onDestroy cancels it.
        loadingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieHelper.play(EasypayVipMessageActivity.this, loadingAnimation, "vip_loading.json");
                super.onAnimationEnd(animation);
            }
        });

        planOneLayout.setOnClickListener(this);
        planTwoLayout.setOnClickListener(this);
        planThreeLayout.setOnClickListener(this);


        wxPayLayout.setOnClickListener(this);
        zfbPayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

        payInfoMessage = findViewById(R.id.easypay_pay_info_message);
        // payInfoMessage must be bound first, because showAgreement writes into it.
        showAgreement();

        // The request is filled with shared parameters by HttpCommonDataUtil; its answer arrives
        // later in showVipTypeList, not here.
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        mPresenter.requestVipTypeList(payCommentBean);

        // Status "0" gets one button label and any other status the second; if the service or its
        // info is null, the layout's text stays.
        if (vipInfoService != null && vipInfoService.getVipInfo() != null) {
            if ("0".equals(vipInfoService.getVipInfo().getVipStatus())) {
                payButton.setText("\u7acb\u5373\u5f00\u901a");
            } else {
                payButton.setText("\u7acb\u5373\u7eed\u8d39");
            }
        }

        if (getIntent() != null) {
            updateTimeNum = getIntent().getStringExtra("vipUpdateTimeNum");
            uMengCode = getIntent().getStringExtra("uMengCode");
            uMengStr = getIntent().getStringExtra("uMengStr");
            if (updateTimeNum != null) {
                String vipMessage = getApplication().getResources().getString(R.string.vip_title_message);
                String infoMessage = "\u7eed\u8d39\u5373\u53ef\u6301\u7eed\u4f7f\u7528\u4f1a\u5458\u6743\u76ca";
                // Puts updateTimeNum into the resource's format string with the device locale.
                vipMessage = String.format(Locale.getDefault(), vipMessage, updateTimeNum);
                try {
                    // A number of 0 or less replaces both texts with fixed ones, so "0" shows the
                    // expired texts while "5" keeps the formatted title. Non-numeric input throws
                    // here, is ignored, and leaves the formatted title and default info.
                    int num = Integer.parseInt(updateTimeNum);
                    if (num <= 0) {
                        vipMessage = "\u4f1a\u5458\u8fc7\u671f\u5566\uff5e";
                        infoMessage = "\u7eed\u8d39\u53ef\u7acb\u5373\u6062\u590d\u5168\u90e8\u6743\u76ca";
                    }
                } catch (Exception ignored) {

                }
                titleText.setText(vipMessage);
                infoText.setText(infoMessage);
            }
            toType = getIntent().getStringExtra("toType");
        }

        // Runs last, after ARouter injection has set generalSwitchService.
        refreshSwitchTexts();

    }

    /**
     * Loads the agreement sentence and turns its bracketed key text into a link. The resource must
     * contain that key text: indexOf returns -1 otherwise, and setSpan rejects a negative start.
     */
    private void showAgreement() {
        String agreement = getApplication().getResources().getString(R.string.vip_info_message);
        // Called with no arguments, so only format escapes such as %% are resolved.
        agreement = String.format(Locale.getDefault(), agreement);
        SpannableString agreemSpan = createAgreementSpan(agreement, agreement.indexOf("\u300a\u4f1a\u5458\u534f\u8bae\u300b"), "\u300a\u4f1a\u5458\u534f\u8bae\u300b");
        if (agreemSpan != null) {
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
            // transparent highlight hides the pressed background.
            payInfoMessage.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoMessage.setText(agreemSpan);
            payInfoMessage.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Makes the given key text inside the text a link to the membership agreement.
     *
     * @param text
     * @param start
     * @return
     */
    private SpannableString createAgreementSpan(final String text, int start, String keyText) {
        SpannableString spannableString = new SpannableString(text);
        // The span covers [start, start + keyText.length()), and EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  onClick1111   : ");
                // isFastClick drops rapid repeat taps, so one burst of taps opens the agreement
                // page only once.
                if (!AppUtils.isFastClick()) {
                    String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                    // Opens the agreement URL from resources in the web activity at the given
                    // route, with the given title.
                    Utils.navigation(CommonApplication.getAppContext(), "\u4f1a\u5458\u534f\u8bae", url,
                            "/frame/SimpleWebActivity");

                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the accent colour with an underline, on top of the default
                // link style from super.
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_807EFF));
                ds.setUnderlineText(true);
            }
        }, start, start + keyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    @Override
    public void onResume() {
        // The status bar style is reapplied on every resume, before super.onResume.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the looping loading animation and drops the reference when the activity is
        // destroyed.
        super.onDestroy();
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
            loadingAnimation = null;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Plan taps set productId, give the chosen layout the stroked background and accent text
        // colour, and reset the other two. The chosen price and a fixed comparison text go below;
        // plans two and three, and the preselect code in showVipTypeList, repeat this pattern.
        if (id == R.id.easypay_vip_tc_relativeLayout_1) {
            productId = planOneId;
            planOneLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_stroke_df17ff_minimum);
            planTwoLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);
            planThreeLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);

            planOnePriceText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
            planTwoPriceText.setTextColor(getResources().getColor(R.color.public_color_222222));
            planThreePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));

            planOneOriginalText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
            planTwoOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
            planThreeOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
            // planOnePrice is still "--" if the plan list has not arrived yet.
            mySoftPrice.setText(planOnePrice + "\u5143");
            // A fixed comparison text for this plan, not taken from server data.
            otherSoftPrice.setText("38\u5143");

        } else if (id == R.id.easypay_vip_tc_relativeLayout_2) {
            productId = planTwoId;
            planTwoLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_stroke_df17ff_minimum);
            planOneLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);
            planThreeLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);

            planTwoPriceText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
            planOnePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));
            planThreePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));

            planTwoOriginalText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
            planOneOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
            planThreeOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
            mySoftPrice.setText(planTwoPrice + "\u5143");
            otherSoftPrice.setText("56\u5143");

        } else if (id == R.id.easypay_vip_tc_relativeLayout_3) {
            productId = planThreeId;
            planThreeLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_stroke_df17ff_minimum);
            planOneLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);
            planTwoLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);

            planThreePriceText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
            planOnePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));
            planTwoPriceText.setTextColor(getResources().getColor(R.color.public_color_222222));

            planThreeOriginalText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
            planOneOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
            planTwoOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
            mySoftPrice.setText(planThreePrice + "\u5143");
            otherSoftPrice.setText("98\u5143");

        } else if (id == R.id.easypay_wx_pay_linearLayout) {
            // WeChat is "1"; the two check icons swap so only one looks selected.
            payType = "1";
            wxPayIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            zfbPayIcon.setImageResource(R.drawable.vip_checkbox_unchecked);

        } else if (id == R.id.easypay_zfb_pay_linearLayout) {
            // Alipay is "2"; the icons swap the other way.
            payType = "2";
            zfbPayIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            wxPayIcon.setImageResource(R.drawable.vip_checkbox_unchecked);

        } else if (id == R.id.easypay_pay_button) {
            // This analytics event is sent before the network check, so it fires even when
            // offline.
            if (!TextUtils.isEmpty(uMengCode)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), uMengCode);
            }

            // The order request carries the current productId and payType; the presenter answers
            // through startPay.
            if (NetWorkUtils.hasNetWork()) {
                PayCommentBean payCommentBean = new PayCommentBean();
                HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                if ("1".equals(payType)) {
                    payCommentBean.setProductId(productId);
                    payCommentBean.setPayType(payType);
                    mPresenter.requestPayOrder(payCommentBean, uMengStr);

                } else {
                    payCommentBean.setProductId(productId);
                    payCommentBean.setPayType(payType);
                    mPresenter.requestPayOrder(payCommentBean, uMengStr);
                }
            } else {
                // With no network, no request is sent and only this toast appears.
                ToastUtils.showShort("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u8fde\u63a5\u7f51\u7edc!");
            }

            // A second event is sent when the screen was opened with toType "1", whether or not
            // the order was sent.
            if (toType != null && "1".equals(toType)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_pay_click_pay");
            }
        } else if (id == R.id.easypay_vip_top_close_linearLayout) {
            finish();
        }
    }

    /**
     * Maps list positions 0, 1 and 2 onto plans one to three. Entries past index 2 are ignored; a
     * null list changes nothing, and a shorter list leaves the missing plans with their default
     * ids and "--" prices.
     */
    @Override
    public void showVipTypeList(List<VipTypeList.VipTypeListBean> vipTypeListBeanList) {
        if (vipTypeListBeanList != null) {
            for (int n = 0; n < vipTypeListBeanList.size(); n++) {
                if (n == 0) {
                    planOneId = vipTypeListBeanList.get(n).getId();

                    // Duration gets a unit suffix; the daily price gets a prefix and a per-unit
                    // suffix.
                    planOneDuration.setText(vipTypeListBeanList.get(n).getDuration() + "\u4e2a\u6708");
                    planOnePrice = vipTypeListBeanList.get(n).getPresentPrice();
                    planOnePriceText.setText("" + planOnePrice);
                    planOneDaily.setText("\u7ea6" + vipTypeListBeanList.get(n).getDailyPrice() + "/\u5929");

                    // The badge is shown only when isCalculate is exactly "1"; null or any other
                    // value hides it.
                    if ("1".equals(vipTypeListBeanList.get(n).getIsCalculate())) {
                        planOneBadge.setVisibility(View.VISIBLE);
                    } else {
                        planOneBadge.setVisibility(View.GONE);
                    }

                    // A plan with isSelect "1" is preselected with the same styling as a tap. The
                    // loop runs in order, so if entries 0 and 2 are both marked, productId ends as
                    // planThreeId.
                    if (vipTypeListBeanList.get(n).getIsSelect() != null && "1".equals(vipTypeListBeanList.get(n).getIsSelect())) {
                        productId = planOneId;
                        planOneLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_stroke_df17ff_minimum);
                        planTwoLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);
                        planThreeLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);

                        planOnePriceText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
                        planTwoPriceText.setTextColor(getResources().getColor(R.color.public_color_222222));
                        planThreePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));

                        planOneOriginalText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
                        planTwoOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
                        planThreeOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));

                        mySoftPrice.setText(vipTypeListBeanList.get(n).getPresentPrice() + "\u5143");
                        otherSoftPrice.setText("38\u5143");
                    }

                } else if (n == 1) {
                    // Same steps as position 0, stored in the plan-two fields.
                    planTwoId = vipTypeListBeanList.get(n).getId();
                    planTwoPrice = vipTypeListBeanList.get(n).getPresentPrice();
                    planTwoDuration.setText(vipTypeListBeanList.get(n).getDuration() + "\u4e2a\u6708");
                    planTwoPriceText.setText("" + planTwoPrice);
                    planTwoDaily.setText("\u7ea6" + vipTypeListBeanList.get(n).getDailyPrice() + "/\u5929");

                    if ("1".equals(vipTypeListBeanList.get(n).getIsCalculate())) {
                        planTwoBadge.setVisibility(View.VISIBLE);
                    } else {
                        planTwoBadge.setVisibility(View.GONE);
                    }

                    if (vipTypeListBeanList.get(n).getIsSelect() != null && "1".equals(vipTypeListBeanList.get(n).getIsSelect())) {
                        productId = planTwoId;
                        planTwoLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_stroke_df17ff_minimum);
                        planOneLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);
                        planThreeLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);

                        planTwoPriceText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
                        planOnePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));
                        planThreePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));

                        planTwoOriginalText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
                        planOneOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
                        planThreeOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));

                        mySoftPrice.setText(vipTypeListBeanList.get(n).getPresentPrice() + "\u5143");
                        otherSoftPrice.setText("56\u5143");
                    }
                } else if (n == 2) {
                    // Same steps again for position 2, the last position read.
                    planThreeId = vipTypeListBeanList.get(n).getId();
                    planThreePrice = vipTypeListBeanList.get(n).getPresentPrice();

                    planThreeDuration.setText(vipTypeListBeanList.get(n).getDuration() + "\u4e2a\u6708");
                    planThreePriceText.setText(planThreePrice);
                    planThreeDaily.setText("\u7ea6" + vipTypeListBeanList.get(n).getDailyPrice() + "/\u5929");

                    if ("1".equals(vipTypeListBeanList.get(n).getIsCalculate())) {
                        planThreeBadge.setVisibility(View.VISIBLE);
                    } else {
                        planThreeBadge.setVisibility(View.GONE);
                    }

                    if (vipTypeListBeanList.get(n).getIsSelect() != null && "1".equals(vipTypeListBeanList.get(n).getIsSelect())) {
                        productId = planThreeId;
                        planThreeLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_stroke_df17ff_minimum);
                        planOneLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);
                        planTwoLayout.setBackgroundResource(R.drawable.public_solid_f4f4ff_minimum);

                        planThreePriceText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
                        planOnePriceText.setTextColor(getResources().getColor(R.color.public_color_222222));
                        planTwoPriceText.setTextColor(getResources().getColor(R.color.public_color_222222));

                        planThreeOriginalText.setTextColor(getResources().getColor(R.color.public_color_807EFF));
                        planOneOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));
                        planTwoOriginalText.setTextColor(getResources().getColor(R.color.public_color_222222));

                        mySoftPrice.setText(vipTypeListBeanList.get(n).getPresentPrice() + "\u5143");
                        otherSoftPrice.setText("98\u5143");
                    }
                }

            }

        }
    }



    /**
     * Dispatches on the payType returned in the order, not on the screen's field; a null bean, or
     * any value other than "1" or "2", starts no payment.
     */
    @Override
    public void startPay(PayList.PayListBean payListBean, String showType) {
        if (payListBean != null) {
            if ("1".equals(payListBean.getPayType())) {
                startWeChatPay(payListBean, showType);

            } else if ("2".equals(payListBean.getPayType())) {
                startAliPay(payListBean, showType);
            }

        }
    }

    /**
     * Passes the server's order string to the Alipay client through EasyPay; each callback ends in
     * a toast.
     */
    private void startAliPay(PayList.PayListBean payListBean, final String showType) {

        AliPay aliPay = new AliPay();
        AliPayInfo payInfo = new AliPayInfo();
        payInfo.setOrderInfo(payListBean.getAliPay());
        EasyPay.pay(aliPay, this, payInfo, new PayCallback() {
            @Override
            public void success() {
                // After a 500 ms delay, asks the presenter for fresh VIP info using the current
                // productId and payType; that result reaches showVipInfo. The success event is
                // counted with showType as a parameter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        payCommentBean.setProductId(productId);
                        payCommentBean.setPayType(payType);
                        mPresenter.requestVipInfo(payCommentBean);
                        ToastUtils.showShort("\u652f\u4ed8\u6210\u529f");

                        Map eventMap = new HashMap();
                        eventMap.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", eventMap);

                    }
                }, 500);
            }

            // The error code and message are not used; the user sees only a generic toast.
            @Override
            public void failed(int code, String message) {
                ToastUtils.showShort("\u652f\u4ed8\u5931\u8d25");
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("\u652f\u4ed8\u53d6\u6d88");
            }
        });
    }

    /**
     * Copies the server-signed WeChat order fields into a WeChatPayOrder and starts payment
     * through EasyPay with the shared WeChatPayManager.
     */
    private void startWeChatPay(PayList.PayListBean payListBean, final String showType) {
        // If payListBean is null the params stay unset, and EasyPay.pay still receives
        // them.
        WeChatPayManager weChatPay = WeChatPayManager.getInstance();
        WeChatPayOrder payOrder = new WeChatPayOrder();
        if (payListBean != null) {
            payOrder.setSign(payListBean.getSign());
            payOrder.setPartnerId(payListBean.getPartnerid());
            payOrder.setPrepayId(payListBean.getPrepayid());
            payOrder.setNonceStr(payListBean.getNoncestr());
            payOrder.setTimeStamp(payListBean.getTimestamp());
            payOrder.setAppId(payListBean.getAppid());
            // A fixed package value used for WeChat app payment, not taken from the server.
            payOrder.setPackageValue("Sign=WXPay");
        }
        // Callbacks mirror the Alipay path: delayed VIP-info refresh and event on success, and
        // plain toasts on failure or cancel.
        EasyPay.pay(weChatPay, this, payOrder, new PayCallback() {
            @Override
            public void success() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        payCommentBean.setProductId(productId);
                        payCommentBean.setPayType(payType);
                        mPresenter.requestVipInfo(payCommentBean);

                        Map eventMap = new HashMap();
                        eventMap.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", eventMap);

                        ToastUtils.showShort("\u652f\u4ed8\u6210\u529f");
                    }
                }, 500);
            }

            @Override
            public void failed(int code, String message) {
                ToastUtils.showShort("\u652f\u4ed8\u5931\u8d25");
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("\u652f\u4ed8\u53d6\u6d88");
            }
        });
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context getActivity() {
        return this;
    }

    /**
     * Stores the bean under "vipKeyInfo" even when it is null, then opens the success screen with
     * vipTime only for a non-null bean; the activity finishes in every case.
     */
    @Override
    public void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean) {
        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoListBean);
        if (vipInfoListBean != null) {
            Intent intent = new Intent(EasypayVipMessageActivity.this, EasypayVipSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipInfoListBean.getVipTime());
            startActivity(intent);
        }
        finish();
    }

    /**
     * Scans the switch entries by code, and each of three codes sets one label: status "1" picks
     * the first text, anything else the second. Codes that are missing leave the layout text; a
     * repeated code means its last entry wins. A null service, switch info or data list changes
     * nothing.
     */
    private void refreshSwitchTexts(){
        if (generalSwitchService != null && generalSwitchService.getSwitchInfo() != null && generalSwitchService.getSwitchInfo().getData() != null) {
            for (int n = 0; n < generalSwitchService.getSwitchInfo().getData().size(); n++) {
                if ("open-SetPassword-vip".equals(generalSwitchService.getSwitchInfo().getData().get(n).getCode())) {
                    passwordSwitchStatus = generalSwitchService.getSwitchInfo().getData().get(n).getStatus();
                    if ("1".equals(passwordSwitchStatus)) {
                        passwordLabel.setText("\u8bbe\u7f6e\u5e94\u7528\u5bc6\u7801");
                    } else {
                        passwordLabel.setText("\u7eaf\u51c0\u7248");
                    }

                }
                if ("open-Privacybox-vip".equals(generalSwitchService.getSwitchInfo().getData().get(n).getCode())) {
                    privacyBoxSwitchStatus = generalSwitchService.getSwitchInfo().getData().get(n).getStatus();
                    if ("1".equals(privacyBoxSwitchStatus)) {
                        privacyBoxLabel.setText("\u4e13\u5c5e\u9690\u79c1\u4fdd\u9669\u7bb1");
                    } else {
                        privacyBoxLabel.setText("\u6781\u901f\u6062\u590d");
                    }

                }
                if ("open-ChangelIcon-vip".equals(generalSwitchService.getSwitchInfo().getData().get(n).getCode())) {
                    appIconSwitchStatus = generalSwitchService.getSwitchInfo().getData().get(n).getStatus();
                    if ("1".equals(appIconSwitchStatus)) {
                        appIconLabel.setText("\u66ff\u6362\u5e94\u7528\u56fe\u6807");
                    } else {
                        appIconLabel.setText("\u4e13\u5c5e\u5ba2\u670d");
                    }

                }
            }
        }
    }

}
