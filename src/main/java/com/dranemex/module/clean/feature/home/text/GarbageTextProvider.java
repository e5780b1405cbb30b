/*
 * Supplies the garbage page's four header texts, each read from string resources through the
 * application context on every call. Returning CharSequence keeps any styling in the resource, and
 * since nothing is cached, a locale change shows on the next call.
 */
package com.dranemex.module.clean.feature.home.text;

import com.dranemex.module.clean.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** The garbage page's headlines: normal, little garbage, much garbage, and just cleaned. */
public class GarbageTextProvider {

    public CharSequence getNormalText() {
        return text(R.string.clean_header_text_normal);
    }

    public CharSequence getLightText() {
        return text(R.string.clean_header_text_light);
    }

    public CharSequence getHeavyText() {
        return text(R.string.clean_header_text_heavy);
    }

    public CharSequence getCleanedText() {
        return text(R.string.clean_header_text_cleaned);
    }

    private static CharSequence text(int resId) {
        return CommonApplication.getAppContext().getText(resId);
    }
}
