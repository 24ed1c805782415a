/*
 * Image span that vertically centres its drawable on the surrounding text. getSize reshapes the
 * line's font metrics around the drawable's height, and draw places the drawable midway between
 * the line's top and bottom.
 */
package com.zenroro.club.base.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 设置带图片的文字上下居中问题
 *
 *
 */
public class CenteredImageSpan extends ImageSpan {
	public CenteredImageSpan(Drawable b) {
		super(b);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			FontMetricsInt fm) {
		Drawable d = getDrawable();

		Rect rect = d.getBounds();

		if (fm != null) {

			FontMetricsInt fmPaint = paint.getFontMetricsInt();

			int fontHeight = fmPaint.bottom - fmPaint.top;

			int drHeight = rect.bottom - rect.top;

			// With a 60 px drawable and 40 px font height, ascent becomes -(30 + 10) = -40 and
			// bottom 30 - 10 = 20, so the line is 60 px tall and sits a quarter of the font height
			// higher.
			fm.ascent = -(drHeight / 2 + fontHeight / 4);
			fm.top = fm.ascent;

			fm.bottom = drHeight / 2 - fontHeight / 4;
			fm.descent = fm.bottom;
		}
		// The width reported is the right edge of the bounds, which equals the width when the left
		// edge is 0.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {

		Drawable b = getDrawable();
		canvas.save();
		int transY = 0;
		// Centres the bounds height in the line: with top 0, bottom 80 and a 60 px drawable,
		// transY is (80 - 60) / 2 + 0 = 10.
		transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

}
