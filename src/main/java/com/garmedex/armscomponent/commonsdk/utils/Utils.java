/*
 * Routes through ARouter by path string. One overload passes the title and the URL as extras named
 * "title" and "webView" for the target screen to read. The other starts the screen with no extras.
 */
package com.garmedex.armscomponent.commonsdk.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/** Navigation helpers of the modules. */
public class Utils {

    /** Opens the web page at url, under the title, with the screen at routePath. */
    public static void navigation(Context context, String title, String url, String routePath) {
        ARouter.getInstance().build(routePath)
                .withString("title", title)
                .withString("webView", url)
                .navigation(context);
    }

    /** Opens the screen at routePath. */
    public static void navigation(String routePath) {
        ARouter.getInstance().build(routePath).navigation();
    }
}
