/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served: types only; no ad object
 * is ever produced here.
 */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getPrivacyAgreement();

    String getAuthorName();

    String getVersionName();

    String getPermissionsUrl();
}
