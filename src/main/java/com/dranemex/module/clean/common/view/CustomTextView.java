/*
 * A TextView that turns off font padding and tightens line height. onMeasure measures a throwaway
 * TextView at the same text size to find how much taller the default layout is than the text size,
 * and onDraw moves the content down by one eighth of that. setCustomText adds a span that sets
 * every line's ascent-to-descent height to the text size. onDraw depends on onMeasure having run
 * first to set the offset.
 */
package com.dranemex.module.clean.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class CustomTextView extends AppCompatTextView {
    /**
     * Pixels by which a default TextView's measured height exceeds the text size. It is 0 before
     * the first measure and recomputed on every measure pass.
     */
    private float additionalPadding;

    public CustomTextView(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The shift is one eighth, truncated to an int. For example, a text size of 48 and a probe
        // height of 64 give a padding of 16 and a shift of 2 px.
        canvas.translate(0, (int)(additionalPadding /8));
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textSize = getTextSize();

        // A fresh probe view is created on every measure. measure(0, 0) passes UNSPECIFIED for
        // both axes, so the probe reports its natural one-line height with default font padding.
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.measure(0, 0);
        additionalPadding = textView.getMeasuredHeight() - textSize;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCustomText(CharSequence text) {
        if (text == null) {
            return;
        }
        // The target line height is the text size in pixels.
        int lineHeight = (int)getTextSize();

        Log.v(CustomTextView.class.getSimpleName(), "lineHeight = " + lineHeight + ", additionalPadding = " + additionalPadding);
        SpannableStringBuilder spannableStringBuilder;
        // An incoming SpannableStringBuilder gets the span in place, so the caller's object is
        // changed. Any other text is copied first.
        if (text instanceof SpannableStringBuilder) {
            spannableStringBuilder = (SpannableStringBuilder) text;
            spannableStringBuilder.setSpan(new CustomLineHeightSpan(lineHeight), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new CustomLineHeightSpan(lineHeight), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannableStringBuilder);
    }
    /**
     * Sets each covered line's font metrics so that descent minus ascent equals height, scaling
     * descent to keep the baseline's share of the line.
     */
    public class CustomLineHeightSpan implements LineHeightSpan {
        private final int height;

        public CustomLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeight, Paint.FontMetricsInt fm) {
            Logger.exi(CustomLineHeightSpan.class.getSimpleName(), "start = " + start + ", lineHeight = " + lineHeight + ", mHeight = " + height);
            int originHeight = fm.descent - fm.ascent;
            // Skips lines with no vertical extent, which would otherwise cause a division by zero.
            if (originHeight <= 0) {
                return;
            }

            // With descent 10, ascent -40 and height 40, the ratio is 0.8. Descent becomes 8 and
            // ascent becomes -32, giving a 40 px line.
            float ratio = height * 1.0f / originHeight;
            fm.descent = Math.round(fm.descent * ratio);
            fm.ascent = fm.descent - height;
        }
    }
}
