/*
 * Drawable that forwards drawing, alpha, opacity and colour filter to a wrapped drawable, but pins
 * it at its intrinsic size to the top-left of its bounds.
 */
package com.zenrira.ios.theme.statusbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class DelegatingDrawable extends Drawable {
    private final Drawable delegate;

    public DelegatingDrawable(Drawable drawable) {
        delegate = drawable;
    }

    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    public int getOpacity() {
        return delegate.getOpacity();
    }

    public void setAlpha(int i) {
        delegate.setAlpha(i);
    }

    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The delegate is never stretched: bounds 0,0,100,100 with a 24x24 delegate give it
        // 0,0,24,24.
        delegate.setBounds(left, top, left + delegate.getIntrinsicWidth(), top + delegate.getIntrinsicHeight());
    }

    public void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

}
