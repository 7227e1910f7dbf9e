/*
 * Draws a black overlay over a RelativeLayout, with an opacity that follows a ratio, so the whole
 * layout can be dimmed step by step. Setting any background also builds an opaque black 10x10
 * bitmap that tiles in both directions. When dark paint is enabled, onDraw stretches that bitmap
 * over the view and draws it at alpha ratio*200. setRatio forces a redraw, but setEnableDarkPaint
 * does not, so toggling it shows on the next draw.
 */
package com.zenrira.ios.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomLayout extends RelativeLayout {
	
	/**
	 * Overlay drawable. It stays null until setBackgroundDrawable runs, and onDraw draws no
	 * overlay while it is null.
	 */
	private BitmapDrawable backgroundDrawable;

	/**
	 * Dimming amount, which onDraw turns into alpha (int)(ratio*200): 0 draws nothing visible, 0.5
	 * gives alpha 100, and 1 gives 200 out of 255.
	 */
	private float ratio = 0;
	private boolean darkPaintEnabled = false;
	/**
	 * Size used for the last bounds update, so setBounds runs only when the view's width or height
	 * actually changes.
	 */
	private int lastWidth = 0;
	private int lastHeight = 0;

	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomLayout(Context context) {
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(darkPaintEnabled && backgroundDrawable != null) {
			if(lastWidth != this.getWidth() || lastHeight != this.getHeight()) {
				lastWidth = this.getWidth();
				lastHeight = this.getHeight();
				backgroundDrawable.setBounds(new Rect(0,0,lastWidth,lastHeight));
			}
			backgroundDrawable.setAlpha((int)(ratio * 200));
			backgroundDrawable.draw(canvas);
		}
	}
	
	@Override
	public void setBackgroundDrawable(Drawable d) {
		super.setBackgroundDrawable(d);
		// The colour 0xff000000 is fully opaque black, so the overlay's translucency comes only
		// from setAlpha in onDraw.
		Paint myPaint = new Paint();
		myPaint.setColor(0xff000000);
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(bitmap);
		tempCanvas.drawRect(0, 0, 10, 10, myPaint);
		backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
		// REPEAT on both axes lets the 10x10 tile cover bounds of any size without being rebuilt.
		backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	public void setEnableDarkPaint(boolean enable) {
		this.darkPaintEnabled = enable;
	}
	
	public void setRatio(float r) {
		ratio = r;
		invalidate();
	}

}
