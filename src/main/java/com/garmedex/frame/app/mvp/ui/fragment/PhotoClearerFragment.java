/*
 * Shows one VIP product and sells it through WeChat Pay or Alipay. initView binds the views and
 * runs ARouter injection. initData then reads the agreement switch, asks the presenter for the
 * product list, and redraws the agreement text and the purchase state. The pay button builds a
 * request for the presenter; the reply arrives in onPayData, which starts the matching payment
 * SDK, and on success the fragment re-queries VIP info after a short delay. onVipInfo caches that
 * info in preferences and refreshVipState reads it back, so the cache is the state shared between
 * buying and display.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.alipay.pay.AliPay;
import com.dranemex.alipay.pay.AliPayInfo;
import com.dranemex.easypay.EasyPay;
import com.dranemex.easypay.callback.PayCallback;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.wechatpay.pay.WeChatPayManager;
import com.dranemex.wechatpay.pay.WeChatPayOrder;
import com.garmedex.armscomponent.commonres.utils.LottieHelper;
import com.garmedex.armscomponent.commonsdk.core.VipAgreementEvent;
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
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.contract.view.PhotoClearerView;
import com.garmedex.frame.app.di.component.DaggerPhotoClearerFragmentComponent;
import com.garmedex.frame.app.mvp.presenter.PhotoClearerFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.PhotoClearerVipSuccessActivity;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

@Route(path = "/frame/PhotoClearerFragment")
public class PhotoClearerFragment extends BaseFragment<PhotoClearerFragmentPresenter> implements View.OnClickListener ,PhotoClearerView {

    private View rootView;
    private TextView vipTitle;
    private TextView vipPrice;
    private TextView oldPrice;
    private Button payButton;
    private RelativeLayout wxPayLayout;
    private ImageView wxPayIcon;
    private RelativeLayout zfbPayLayout;
    private ImageView zfbPayIcon;
    private TextView payInfoMessage;
    private LottieAnimationView onlineAnimation;
    private CheckBox agreementCheck;
    private LinearLayout payTitleMessageLayout;
    /**
     * Product the pay button buys; null until onVipTypeList runs, and requestPay refuses to pay
     * while it or its id is null.
     */
    private VipTypeList.VipTypeListBean selectedVipType;
    private String payType = "1"; // 支付方式(1=微信,2=支付宝)
    /**
     * Agreement switch from the switch service. Only the exact value "1" shows the checkbox, swaps
     * the agreement text and makes payment wait for consent.
     */
    private String vipAgreementFlag = "0";
    private Button loginRightButton;
    private TextView vipTopText;
    /**
     * Purchase count taken from the cached VIP info. It starts at 0, and refreshVipState only
     * overwrites it when a cached record has an activation time, so a record without one keeps the
     * previous count.
     */
    private int vipNum = 0;

    /**
     * Filled by ARouter inject in initView, not by Dagger; initData reads it, so initView must run
     * first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;


    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoading() {
        PhotoClearerView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        PhotoClearerView.super.hideLoading();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Wires this view into the Dagger component and injects the fragment's fields, which is
        // how mPresenter is available for every request below.
        DaggerPhotoClearerFragmentComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frame_photo_clearer, container, false);
        // Must come before initData, which calls generalSwitchService without a null check.
        ARouter.getInstance().inject(this);

        vipTitle = rootView.findViewById(R.id.frame_photo_clearer_vip_title);
        vipPrice = rootView.findViewById(R.id.frame_photo_clearer_vip_price);

        oldPrice = rootView.findViewById(R.id.frame_photo_clearer_vip_old_price);
        // Strikes through the original price so it reads as the pre-discount amount next to
        // vipPrice.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        payButton = rootView.findViewById(R.id.frame_pay_button);
        payButton.setOnClickListener(this);
        wxPayLayout = rootView.findViewById(R.id.frame_wx_pay_linearLayout);
        wxPayIcon = rootView.findViewById(R.id.frame_wx_pay_select_ico);

        zfbPayLayout = rootView.findViewById(R.id.frame_zfb_pay_linearLayout);
        zfbPayIcon = rootView.findViewById(R.id.frame_zfb_pay_select_ico);

        payInfoMessage = rootView.findViewById(R.id.frame_pay_info_message);
        wxPayLayout.setOnClickListener(this);
        zfbPayLayout.setOnClickListener(this);

        loginRightButton = rootView.findViewById(R.id.frame_my_loin_right_button);
        loginRightButton.setOnClickListener(this);

        vipTopText = rootView.findViewById(R.id.frame_vip_top_tv);

        onlineAnimation = rootView.findViewById(R.id.frame_online_img);
        onlineAnimation.setOnClickListener(this);

        agreementCheck = rootView.findViewById(R.id.frame_select_all_check);
        payTitleMessageLayout = rootView.findViewById(R.id.frame_pay_title_message_lyt);
        // The whole text row acts as a toggle for the agreement checkbox; see the last branch of
        // onClick.
        payTitleMessageLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read the switch first, because showAgreementText and the visibility check below both
        // depend on it.
        vipAgreementFlag = generalSwitchService.isOpen_Vip_Agreement();
        // The request is asynchronous; the product arrives later in onVipTypeList, so
        // selectedVipType stays null until then.
        requestVipInfo();
        showAgreementText();
        // Draws the buy button from whatever VIP info is already cached, before any network reply.
        refreshVipState();
        if (!TextUtils.isEmpty(vipAgreementFlag) && vipAgreementFlag.equals("1")) {
            agreementCheck.setVisibility(View.VISIBLE);
        } else {
            agreementCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the range from start to start plus the marker length clickable. For example, start 10
     * with the 6-character marker covers indices 10 to 15. start must be a valid index; a negative
     * start from a missing marker makes setSpan throw.
     */
    private SpannableString buildAgreementSpan(String fullStr, int start, String boldStr) {
        SpannableString spannableString = new SpannableString(fullStr);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  onClick1111   : ");
                // Drops rapid repeat taps so the agreement page is not opened twice.
                if (AppUtils.isFastClick()) {
                    return;
                }
                String htmlUrl = getString(com.dranemex.module.vip.R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", htmlUrl, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colour and underline are applied at draw time, so the link keeps its look
                // whatever colour the surrounding text has.
                ds.setColor(getResources().getColor(com.dranemex.module.vip.R.color.public_color_myframe_top));
                ds.setUnderlineText(true);
            }
        }, start, start + boldStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (onlineAnimation != null) {
            // Stops the looping animation while the page is hidden; onDestroy nulls the view,
            // hence the null check.
            LottieHelper.pauseAnimation(getActivity(), onlineAnimation, "frame_online_anim.json");
        }
    }

    @Override
    public void onResume() {
        // Reapplied on every resume so the status bar style comes back after returning from
        // another screen.
        ImmersionBar.with(getActivity()).fitsSystemWindows(true).statusBarColor(R.color.public_color_systemwindows_colors).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
        // Only restarts when refreshVipState made the animation visible, which happens only when
        // the user has bought at least once.
        if (onlineAnimation != null && onlineAnimation.getVisibility() == View.VISIBLE) {
            LottieHelper.playAnimation(getActivity(), onlineAnimation, "frame_online_anim.json");
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.frame_pay_button) {
            // 立即购买点击
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "HD_click_pab_button");
            boolean isAgreementChecked = agreementCheck.isChecked();
            // With the switch on and consent unchecked, the agreement popup opens instead. Its OK
            // result returns through onVipSuccessEvent, which then calls requestPay.
            if (!TextUtils.isEmpty(vipAgreementFlag) && vipAgreementFlag.equals("1")) {
                if (isAgreementChecked) {
                    requestPay();
                } else {
                    ARouter.getInstance().build("/vip/EasypayVipAgreementPopActivity").withInt("viptype", 2).navigation(getActivity());
                }
            } else {
                requestPay();
            }
        } else if (id == R.id.frame_wx_pay_linearLayout) {
            // Only payType and the two icons change here; requestPay reads payType at the next
            // purchase, so both icons must be swapped together to match it.
            payType = "1";

            wxPayIcon.setImageResource(com.dranemex.module.vip.R.drawable.vip_garbage_checkbox_checked);

            zfbPayIcon.setImageResource(com.dranemex.module.vip.R.drawable.vip_checkbox_unchecked);

        } else if (id == R.id.frame_zfb_pay_linearLayout) {
            payType = "2";

            zfbPayIcon.setImageResource(com.dranemex.module.vip.R.drawable.vip_garbage_checkbox_checked);

            wxPayIcon.setImageResource(com.dranemex.module.vip.R.drawable.vip_checkbox_unchecked);
        } else if (id == R.id.frame_my_loin_right_button) {
            try {
                fetchPayInfo();
            } catch (Exception e) {
            }

        } else if (id == R.id.frame_online_img) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Opens the customer-service page with type 2; it is reachable only while the
            // animation is visible.
            ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity").withInt("type", 2).navigation(getActivity());
        } else if (id == R.id.frame_pay_title_message_lyt) {
            // Flips whatever state the checkbox currently has, keeping the row and the box in
            // sync.
            if (agreementCheck.isChecked()) {
                agreementCheck.setChecked(false);
            } else {
                agreementCheck.setChecked(true);
            }
        }
    }

    /**
     * Runs the Alipay SDK and handles its three outcomes. Failure and cancel report the server
     * order number. Success waits 500 ms, asks the presenter for updated VIP info, then reports
     * and shows a toast.
     */
    private void startAlipaySdk(final PayList.PayListBean payBean, AliPay aliPay, AliPayInfo zfbPayInfo, final String showType) {
        EasyPay.pay(aliPay, getActivity(), zfbPayInfo, new PayCallback() {
            @Override
            public void failed(int code, String error) {
                // Report status codes used on this page: "0" failure, "2" cancel, "1" success.
                reportFunction("VipPayFail", null, "0", error.toString(), "" + payBean.getOrderNo());
                ToastUtils.showShort("支付失败");
            }

            @Override
            public void cancel() {
                reportFunction("VipPayFail", null, "2", "取消支付", "" + payBean.getOrderNo());
                ToastUtils.showShort("支付取消");
            }

            @Override
            public void success() {
                // A no-argument Handler binds to the looper of the thread running this callback,
                // so the callback must arrive on a looper thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        // selectedVipType is non-null here because requestPay checked it before
                        // any order was requested.
                        if (selectedVipType.getId() != null) {
                            payCommentBean.setProductId(selectedVipType.getId());
                        }
                        if (payType != null) {
                            payCommentBean.setPayType(payType);
                        }

                        // false is the flag value onVipInfo reads as allowing the success screen.
                        mPresenter.requestVipMessage(payCommentBean, false);
                        // 支付成功
                        reportFunction("VipPaySuccess", null, "1", null, null);
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("showType", showType);
                        // Counts a vip_pay_success event carrying the showType received in
                        // onPayData.
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", eventMap);
                        ToastUtils.showShort("支付成功");
                    }
                }, 500);
            }
        });
    }

    /**
     * Copies the server's prepay fields into a WeChat order with a fixed package value. payBean is
     * dereferenced in the failure callbacks, so it must not be null; onPayData only calls this
     * with a non-null bean.
     */
    private void payByWechat(final PayList.PayListBean payBean, final String showType) {
        WeChatPayManager wxPay = WeChatPayManager.getInstance();
        WeChatPayOrder wxPayInfo = new WeChatPayOrder();
        if (payBean != null) {
            wxPayInfo.setSign(payBean.getSign());
            wxPayInfo.setPartnerId(payBean.getPartnerid());
            wxPayInfo.setPrepayId(payBean.getPrepayid());
            wxPayInfo.setNonceStr(payBean.getNoncestr());
            wxPayInfo.setTimeStamp(payBean.getTimestamp());
            wxPayInfo.setAppId(payBean.getAppid());
            wxPayInfo.setPackageValue("Sign=WXPay");
        }
        EasyPay.pay(wxPay, getActivity(), wxPayInfo, new PayCallback() {
            @Override
            public void failed(int code, String error) {
                ToastUtils.showShort("支付失败");
                reportFunction("VipPayFail", null, "0", error.toString(), "" + payBean.getOrderNo());
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("支付取消");
                reportFunction("VipPayFail", null, "2", "取消支付", "" + payBean.getOrderNo());
            }

            @Override
            public void success() {
                // Same delayed VIP refresh, report and toast as the Alipay success path; the two
                // handlers must stay in step.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        if (selectedVipType.getId() != null) {
                            payCommentBean.setProductId(selectedVipType.getId());
                        }
                        if (payType != null) {
                            payCommentBean.setPayType(payType);
                        }

                        mPresenter.requestVipMessage(payCommentBean, false);

                        reportFunction("VipPaySuccess", null, "1", null, null);
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", eventMap);
                        ToastUtils.showShort("支付成功");
                    }
                }, 500);
            }
        });
    }

    private void showAgreementText() {
        // Default text, replaced by the consent variant when the switch is "1". Both string
        // resources must contain the agreement marker, or buildAgreementSpan receives -1.
        String message = String.format(Locale.getDefault(), getResources().getString(com.dranemex.module.vip.R.string.vip_info_message));
        if (!TextUtils.isEmpty(vipAgreementFlag) && vipAgreementFlag.equals("1")) {
            message = String.format(Locale.getDefault(), getResources().getString(com.dranemex.module.vip.R.string.vip_info3_message));
        }

        // indexOf gives the marker's offset; for example 12 when twelve characters come before it.
        SpannableString spanStr = buildAgreementSpan(message, message.indexOf("《会员协议》"), "《会员协议》");
        if (null != spanStr) {
            // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
            // highlight hides the press tint.
            payInfoMessage.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoMessage.setText(spanStr);
            payInfoMessage.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * With no network, or no product loaded yet, this stops with a toast and nothing is sent.
     */
    private void requestPay() {
        if (NetWorkUtils.hasNetWork()) {
            if (selectedVipType != null && selectedVipType.getId() != null) {
                PayCommentBean payCommentBean = new PayCommentBean();
                // The id is set again after getHttpCommentBean fills the common fields, so the
                // selected id is what gets sent.
                payCommentBean.setProductId(selectedVipType.getId());
                HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                if ("1".equals(payType)) {
                    payCommentBean.setProductId("" + selectedVipType.getId());
                    payCommentBean.setPayType(payType);
                    // The fragment name goes to the presenter as the second argument; a showType
                    // later comes back through onPayData.
                    mPresenter.requestPayData(payCommentBean, "PhotoClearerFragment");
                } else {
                    payCommentBean.setProductId("" + selectedVipType.getId());
                    payCommentBean.setPayType(payType);
                    // Only the Alipay branch sends the product's automatic-fee value, as a string,
                    // in the agreement field.
                    payCommentBean.setIsAgreement("" + selectedVipType.getAutomaticFee());

                    mPresenter.requestPayData(payCommentBean, "PhotoClearerFragment");
                }
            } else {
                ToastUtils.showShort("请选择套餐类型!");
            }
        } else {
            ToastUtils.showShort("网络连接失败,请连接网络!");
        }
    }

    @Override
    public void onVipTypeList(List<VipTypeList.VipTypeListBean> vipTypeListBeans) {
        // Each entry overwrites the same views and selectedVipType, so the last entry is the one
        // shown and bought; with two products, only the second remains. An empty list changes
        // nothing. The top label only changes for an entry with a non-empty label.
        for (int i = 0; i < vipTypeListBeans.size(); i++) {

            vipTitle.setText(vipTypeListBeans.get(i).getProductName());

            vipPrice.setText("￥" + vipTypeListBeans.get(i).getPresentPrice());

            oldPrice.setText("原价￥" + vipTypeListBeans.get(i).getOriginalPrice() + "/张");

            if (!TextUtils.isEmpty(vipTypeListBeans.get(i).getLabel())) {
                vipTopText.setText(vipTypeListBeans.get(i).getLabel());
            }
            selectedVipType = vipTypeListBeans.get(i);
        }
    }

    private void fetchPayInfo() {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        // Passes false, the value onVipInfo treats as allowing the success screen when the user
        // has purchases.
        mPresenter.requestVipMessage(payCommentBean, false);
        ToastUtils.showShort("正在获取支付信息");
    }

    /**
     * Builds and sends a usage report for this page. behavior decides which fields are filled:
     * "VipPaySuccess" sets only the status, "VipPayFail" adds the reason and order number, and any
     * other value sends neither.
     */
    private void reportFunction(String behavior, String activationCode, String payStatus, String failReason, String orderNo) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageScene("HIGH_DEFINITION_RECOVERY");
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setProductType(2);
        functionReportInfo.setPageCode("PhotoClearerFragment");
        if (behavior.equals("VipPaySuccess")) {
            try {
                functionReportInfo.setPayStatus("" + payStatus);
            } catch (Exception e) {

            }

        }
        if (behavior.equals("VipPayFail")) {
            // 支付失败
            try {
                // Concatenating with "" turns a null argument into the text "null" rather than
                // leaving the field empty.
                functionReportInfo.setPayStatus("" + payStatus);
                functionReportInfo.setFailReason("" + failReason);
                functionReportInfo.setOrderNo("" + orderNo);
            } catch (Exception e) {

            }
        }
        // Adds the shared request fields before the report is sent.
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    private void requestVipInfo() {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        // Product type "2" matches setProductType(2) in reportFunction; the list comes back
        // through onVipTypeList.
        payCommentBean.setProductType("2");
        mPresenter.requestVipInfo(payCommentBean);
    }

    private void refreshVipState() {
        // Reads the record onVipInfo stores under the same key; a record without an activation
        // time is ignored.
        VipInfoList.VipInfoListBean bean = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        if (bean != null && bean.getActivationTime() != null) {
            vipNum = bean.getVipNum();
        }

        // A positive count switches to the repeat-purchase layout. For example, vipNum 2 gives the
        // buy-again text, hides the fetch button and shows the service animation.
        if (vipNum > 0) {
            payButton.setText("再次购买");
            loginRightButton.setVisibility(View.GONE);
            onlineAnimation.setVisibility(View.VISIBLE);
            // Restarting the animation from onAnimationEnd makes it loop continuously.
            onlineAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    LottieHelper.playAnimation(getActivity(), onlineAnimation, "frame_online_anim.json");
                    super.onAnimationEnd(animation);
                }
            });
        } else {
            payButton.setText("立即购买");
            loginRightButton.setVisibility(View.VISIBLE);
            onlineAnimation.setVisibility(View.GONE);
            if (onlineAnimation != null) {
                onlineAnimation.cancelAnimation();
            }
        }
    }

    /**
     * 会员信息绑定到本地
     * 成功弹窗 onSuccessActivity false 弹  true 不弹
     */
    @Override
    public void onVipInfo(VipInfoList.VipInfoListBean vipinfo, boolean onSuccessActivity) {
        // Caches the info first so refreshVipState at the end reads this fresh record; the call is
        // made even when vipinfo is null.
        PrefsUtil.getInstance().putObject("vipKeyInfo", vipinfo);
        String attrChannelId = AppUtils.getAttrChannel();
        // The attribution channel is saved only when none is stored yet, so the first value
        // received is kept.
        if (vipinfo != null && attrChannelId == null && vipinfo.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipinfo.getAttrChannel());
        }
        // For example, onSuccessActivity false with vipNum 1 opens the success screen with the VIP
        // time; true, or a count of 0, skips it.
        if (!onSuccessActivity && vipinfo != null && vipinfo.getVipNum() > 0) {
            Intent intent = new Intent(getActivity(), PhotoClearerVipSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipinfo.getVipTime());
            startActivity(intent);
        }
        refreshVipState();
    }

    /**
     * Receives the agreement popup's result on the main thread. Only status 1 goes on to payment;
     * any other status leaves the order unsent.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "vip_vipagreementpop_ok")
    public void onVipSuccessEvent(VipAgreementEvent event) {
        if (event.status == 1) {
            requestPay();
        }
    }

    @Override
    public void onPayData(PayList.PayListBean payBean, String showType) {
        if (payBean != null) {
            // The SDK is chosen from the server's pay type, not the local payType field; a null
            // bean, or a value other than "1" or "2", starts nothing.
            if ("1".equals(payBean.getPayType())) {
                payByWechat(payBean, showType);
            } else if ("2".equals(payBean.getPayType())) {
                payByAlipay(payBean, showType);
            }
        }
    }

    private void payByAlipay(final PayList.PayListBean payBean, final String showType) {
        AliPay aliPay = new AliPay();
        AliPayInfo zfbPayInfo = new AliPayInfo();
        // The Alipay order needs only the signed order string from the server.
        zfbPayInfo.setOrderInfo(payBean.getAliPay());
        startAlipaySdk(payBean, aliPay, zfbPayInfo, showType);
    }

    @Override
    public void onDestroy() {
        // Cancelling and nulling the view makes the null checks in onPause and onResume skip it
        // afterwards.
        super.onDestroy();
        if (onlineAnimation != null) {
            onlineAnimation.cancelAnimation();
            onlineAnimation = null;
        }
    }
}
