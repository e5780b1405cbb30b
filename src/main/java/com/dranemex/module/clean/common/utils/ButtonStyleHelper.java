/*
 * Maps a style index to one of three button backgrounds and stores the index as the button's tag.
 */
package com.dranemex.module.clean.common.utils;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranemex.module.clean.R;

/** The look of the pages' main button: 0 green (cleaned), 1 yellow, 2 red (much garbage). */
public class ButtonStyleHelper {
    private static final int[] SKINS = {R.drawable.clean_new_main_page_btn_green_skin,
            R.drawable.clean_new_main_page_btn_yellow_skin, R.drawable.clean_new_main_page_btn_red_skin};

    /** Gives the button its style's background; an unknown style gets the yellow one. */
    public static void applyStyle(int style, String tag, ConstraintLayout button, TextView text) {
        // Any index outside 0..2, such as -1 or 3, falls back to SKINS[1].
        button.setBackgroundResource(style >= 0 && style < SKINS.length ? SKINS[style] : SKINS[1]);
        // The tag keeps the requested style, not the fallback, so reading the tag back after style
        // 3 gives 3.
        button.setTag(style);
    }
}
