/*
 * Both public methods return the same thing: a new plain View with a light grey background, made
 * for the given activity. Each call creates its own view, so callers can add it to any one layout.
 */
package com.garmedex.frame.app.ad.templastAdView;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Placeholder layers shown while a template ad renders. */
public class TemplateAdViewFactory {

    public View createTtTemplateView(Activity activity) {
        return placeholder(activity);
    }

    public View createGdtTemplateView(Activity activity) {
        return placeholder(activity);
    }

    private static View placeholder(Activity activity) {
        View view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
