/*
 * A TextView whose setters only store values. Nothing appears until refreshView composes the
 * stored facts into one line and applies the text and the gravity. So callers set every fact first
 * and then call refreshView, and any setter used later needs another refresh. Facts that are null
 * or empty are left out together with their labels.
 */
package com.seldeno.adlibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The line of compliance facts shown under a download ad: app, version, developer, policies. */
public class AdComplianceInfoView extends TextView {
    private String appName;
    private String appVersion;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;
    private boolean showLeft;
    private int advertiser;

    public AdComplianceInfoView(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one used when the view is inflated from a layout.
     */
    public AdComplianceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    /** Whether the facts line up at the left instead of the centre. */
    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
    }

    /** Which ad network the facts come from (0 for GDT). */
    public void setAdvertiser(int advertiser) {
        this.advertiser = advertiser;
    }

    /** Shows the facts set so far. */
    public void refreshView() {
        // The facts always go in this fixed order. Example: with only appName "Demo" and
        // appVersion "1.0" set, the text becomes "应用: Demo | 版本: 1.0". With nothing set, the text
        // becomes empty.
        StringBuilder line = new StringBuilder();
        append(line, "应用", appName);
        append(line, "版本", appVersion);
        append(line, "开发者", authorName);
        append(line, "隐私协议", privacyAgreement);
        append(line, "权限", permissionsUrl);
        // Gravity is applied on each refresh, so a setShowLeft change shows only after
        // refreshView.
        setGravity(showLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        setText(line);
    }

    private static void append(StringBuilder line, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            // The separator is added only when the line already has text, so the first fact
            // present never gets a leading bar.
            line.append(line.length() > 0 ? " | " : "").append(label).append(": ").append(value);
        }
    }
}
