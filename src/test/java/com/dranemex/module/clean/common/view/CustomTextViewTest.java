/*
 * Tests that setCustomText puts exactly one CustomLineHeightSpan on the text, sized to the view's
 * text size, whether it receives a plain string or an existing spannable. It also checks that the
 * span leaves all-zero metrics unchanged.
 */
package com.dranemex.module.clean.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {

    /**
     * Gives the span the metrics of a 60 px line (ascent -45, descent 15) and returns the height
     * left afterwards. With a text size of 40, a working span brings that height down to 40.
     */
    private static int lineHeightOf(Spanned text) {
        CustomTextView.CustomLineHeightSpan[] spans =
                text.getSpans(0, text.length(), CustomTextView.CustomLineHeightSpan.class);
        // Exactly one span is required, so setting the text twice must not stack a second span.
        assertEquals(1, spans.length);
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        metrics.ascent = -45;
        metrics.descent = 15;
        spans[0].chooseHeight(text, 0, text.length(), 0, 60, metrics);
        return metrics.descent - metrics.ascent;
    }

    @Test
    public void setCustomTextGivesLinesTheTextSize() {
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);

        view.setCustomText("1.25 GB");
        assertEquals("1.25 GB", view.getText().toString());
        // The cast works only because setCustomText stores spanned text, not a plain string.
        assertEquals(40, lineHeightOf((Spanned) view.getText()));

        SpannableStringBuilder builder = new SpannableStringBuilder("300 MB");
        view.setCustomText(builder);
        // The span is looked up on the passed builder itself, since setCustomText adds it to that
        // object.
        assertEquals(40, lineHeightOf(builder));

        view.setCustomText(null);
        // A null argument leaves the previous text in place.
        assertEquals("300 MB", view.getText().toString());
    }

    @Test
    public void emptyMetricsAreLeftAlone() {
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication());
        // The span is an inner class, so creating one needs a view instance.
        CustomTextView.CustomLineHeightSpan span = view.new CustomLineHeightSpan(40);
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        span.chooseHeight("", 0, 0, 0, 0, metrics);
        assertEquals(0, metrics.ascent);
        assertEquals(0, metrics.descent);
    }
}
