/*
 * Keeps an image view at its first laid-out size: once it has both a positive width and height,
 * later layout requests are swallowed instead of passed up.
 */
package com.example.hamdeltv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import f6.i_2;

public final class FixedImageView extends AppCompatImageView {
    public FixedImageView(Context context) {
        this(context, null, 6, 0);
        i_2.e(context, "context");
    }

    // Once the view has a size, layout requests are ignored.
    @Override
    public void requestLayout() {
        if (getWidth() > 0 && getHeight() > 0) {
            return;
        }
        super.requestLayout();
    }

    public FixedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
        i_2.e(context, "context");
    }

    public FixedImageView(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        // Bit 2 of defaultsMask drops attrs, and defStyle is always 0. The one-argument form
        // passes 6 (6 & 2 = 2), so attrs becomes null; the two-argument form passes 4 (4 & 2 = 0),
        // so attrs is kept.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public FixedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        i_2.e(context, "context");
    }
}
