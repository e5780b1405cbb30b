/*
 * Wraps the WeChat OAuth web calls and the app's IWXAPI handle. The private constructor builds one
 * Retrofit client on the sns base URL with Gson conversion. getAccessToken exchanges a login code
 * for tokens, refreshToken renews them, and getUserInfo fetches the profile with the token and
 * openid from that exchange. All three calls are enqueued asynchronously, so on Android the
 * results reach the caller's Callback on the main thread. getWXApi registers the app lazily on its
 * first use.
 */
package com.dranemex.wechatpay.util;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxUserInfoResponse;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class WeChatApi {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * The trailing slash lets Retrofit append relative paths such as "oauth2/access_token" under
     * sns/ instead of replacing the last segment.
     */
    private static final String BASE_URL = "https://api.weixin.qq.com/sns/";

    private WeChatService service;
    private IWXAPI mWXApi;
    private static WeChatApi instance;

    private boolean initialized;

    /**
     * Retrofit.create builds the WeChatService implementation once here, and every later request
     * goes through it.
     */
    private WeChatApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(WeChatService.class);
    }

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static WeChatApi getInstance() {
        if (instance == null) {
            instance = new WeChatApi();
        }
        return instance;
    }

    /**
     * 获取access_token
     *
     * @param code     微信返回的参数之一
     * @param callback 回调
     */
    public void getAccessToken(String code, Callback<AccessTokenResponse> callback) {
        // The grant type "authorization_code" selects exchanging the one-time code, and it is sent
        // along with the app id and secret.
        service.getAccessToken(APP_ID, APP_SECRET, code, "authorization_code").enqueue(callback);
    }

    /**
     * 获取userInfo
     *
     * @param accessToken 获取access_token时返回的参数之一
     * @param openId      获取access_token时返回的参数之一
     * @param callback    回调
     */
    public void getUserInfo(String accessToken, String openId, Callback<WxUserInfoResponse> callback) {
        service.getUserInfo(accessToken, openId).enqueue(callback);
    }

    /**
     * 获取IWXAPI，未初始化时先将该app注册到微信
     */
    public IWXAPI getWXApi() {
        // initialized is set only by initWXApi, so the first call registers using the application
        // context. A direct initWXApi call replaces mWXApi and registers again.
        if (!initialized) {
            initWXApi(CommonApplication.getAppContext(), APP_ID);
        }
        return mWXApi;
    }

    public void initWXApi(Context context, String wxAppId) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId);
        mWXApi.registerApp(wxAppId);
        initialized = true;
    }

    /**
     * 刷新access_token
     *
     * @param refreshToken 获取access_token时返回的参数之一
     * @param callback     回调
     */
    public void refreshToken(String refreshToken, Callback<AccessTokenResponse> callback) {
        // Refreshing sends only the app id, the grant type and the refresh token, with no secret.
        service.refreshToken(APP_ID, "refresh_token", refreshToken).enqueue(callback);
    }

    private interface WeChatService {
        @GET("oauth2/access_token")
        Call<AccessTokenResponse> getAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

        @GET("oauth2/refresh_token")
        Call<AccessTokenResponse> refreshToken(@Query("appid") String appId, @Query("grant_type") String grantType, @Query("refresh_token") String refreshToken);

        @GET("userinfo")
        Call<WxUserInfoResponse> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
    }

    /**
     * The public field names match the JSON keys, so Gson fills them without annotations;
     * expires_in is kept as a String.
     */
    public static class AccessTokenResponse {
        public String access_token;
        public String expires_in;
        public String refresh_token;
        public String openid;
        public String scope;

        @Override
        public String toString() {
            return "AccessTokenResponse{" +
                    "access_token='" + access_token + '\'' +
                    ", expires_in='" + expires_in + '\'' +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", openid='" + openid + '\'' +
                    ", scope='" + scope + '\'' +
                    '}';
        }
    }

}
