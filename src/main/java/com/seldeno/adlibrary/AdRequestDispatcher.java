/*
 * Runs the main ad request for one ad slot and reports the result to an AdRequestListener. When
 * the controller info and its data are present, it applies the slot's config if an app id is set.
 * It then asks AdRequestLimitConfig whether the slot's request limit still allows a request. When
 * that check answers, the callback routes by the param's source and show type. The listener is
 * called on only three paths: source 1 with show type 2 reports success, while source 4 and a
 * refused limit check report failure; every other branch only logs or shows the container.
 */
package com.seldeno.adlibrary;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.listener.AdRequestListener;
import com.seldeno.adlibrary.load.AdRequestBase;
import com.seldeno.adlibrary.utils.AdConfigManager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdRequestLimitConfig;

public class AdRequestDispatcher {

    /**
     * Set when the class loads, and nothing in this class clears it, so getInstance returns this
     * object without entering the synchronized block.
     */
    private static AdRequestDispatcher sInstance = new AdRequestDispatcher();
    private final AdRequestBase requestBase = new AdRequestBase() {
    };

    private AdRequestDispatcher() {
    }

    public static AdRequestDispatcher getInstance() {
        if (null == sInstance) {
            synchronized (AdRequestDispatcher.class) {
                if (null == sInstance) {
                    sInstance = new AdRequestDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * adParam must be non-null, because the first log line reads its source and show type. If
     * controllerInfo or its data is null, the method returns without calling the listener. The
     * result arrives only when AdRequestLimitConfig invokes one of the callback methods below.
     */
    public void mainAdRequest(AdParam adParam,
                              final AdControllerInfo controllerInfo,
                              final ViewGroup container,
                              final AdRequestListener listener) {
        Logger.d("MainAd", "MainAd", "AdRequestDispatcher mainAdRequest adParam getSource # " + adParam.getSource() + " getAdType # " + adParam.getShowType());

        if (controllerInfo != null && controllerInfo.getData() != null) {
            // The config is applied only when the app id is non-empty, but the limit check below
            // runs either way.
            if (!TextUtils.isEmpty(controllerInfo.getData().getAppId())) {
                AdConfigManager.getInstance().applyConfig(controllerInfo);
            }

            // 校验广告位请求次数上限
            AdRequestLimitConfig.checkAdRequestStatus(
                    controllerInfo.getData().getRequestLimitNum(),
                    controllerInfo.getData().getAdvertSeatCode(),
                    new AdRequestLimitConfig.AdRequestLimitCallBack() {
                        // Passing the limit check does not mean success: the source decides
                        // whether the listener hears success, failure or nothing at all.
                        @Override
                        public void adRequestSuccess() {
                            Logger.d("MainAd", "MainAd", "AdRequestDispatcher mainAdRequest fetch enable # " + controllerInfo.getData().getAdvertSeatCode());

                            switch (adParam.getSource()) {
                                // For source 1, only show type 2 calls onAdSuccess, and it passes
                                // null as the second argument. Every other show type for source 1
                                // falls through to break without any callback.
                                case 1:
                                    if (adParam.getShowType() == 2) {
                                        if (null != listener) {
                                            listener.onAdSuccess(controllerInfo, null);
                                        }
                                    }
                                    break;
                                // Source 4 reports failure even though the limit check allowed the
                                // request.
                                case 4:
                                    if (null != listener) {
                                        listener.onAdFail(controllerInfo);
                                    }
                                    break;
                                case 15:
                                    if (adParam.getShowType() == 1) {
                                        // =======================》》》》 广点通开屏广告 <======================
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_SPLASH : " + adParam.getShowType());
                                        // The container is null-checked because callers may pass
                                        // none. Making it visible is the only effect this branch
                                        // has besides logging.
                                        if (null != container) {
                                            container.setVisibility(View.VISIBLE);
                                        }
                                    } else if (adParam.getShowType() == 2) {
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_INSERT : " + adParam.getShowType());
                                    } else if (adParam.getShowType() == 3) {
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE : " + adParam.getShowType());
                                    } else if (adParam.getShowType() == 5) {
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_VIDEO : " + adParam.getShowType());
                                    } else if (adParam.getShowType() == 6) {
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE_EXPRESS : " + adParam.getShowType());
                                    } else if (adParam.getShowType() == 9) {
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_REWARD_VIDEO : " + adParam.getShowType());
                                    } else if (adParam.getShowType() == 11) {
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE_FULL_VIDEO : " + adParam.getShowType());
                                    }
                                    break;
                                case 20:
                                    if (adParam.getShowType() == 1) {
                                        // =======================》》》》 快手开屏 <======================
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_KS AD_SHOW_TYPE_SPLASH : " + adParam.getShowType());
                                    } else if (adParam.getShowType() == 2) {
                                        // =======================》》》》 快手插屏 <======================
                                        Logger.d("MainAd", "MainAd", "AdRequestDispatcher  mainAdRequest AD_KS AD_SHOW_TYPE_INSERT : " + adParam.getShowType());
                                    }
                                    break;
                                // Unknown sources produce no log line and no listener call.
                                default:
                                    break;
                            }
                        }

                        // Reached when the slot's request limit refuses the request.
                        // controllerInfo is non-null here because of the outer check, so the log
                        // line's getData call is reached with a non-null controllerInfo.
                        @Override
                        public void adRequestFail() {
                            if (null != listener) {
                                listener.onAdFail(controllerInfo);
                            }
                            Logger.d("MainAd", "MainAd", "AdRequestDispatcher mainAdRequest fetch disable # " + controllerInfo.getData().getAdvertSeatCode());
                        }
                    });
        }
    }
}
