/*
 * Strokes an oval centered in its box and scaled by fraction, with a one-dp outline.
 */
package com.lorvonix.tools.ui.widgets.color.painters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorvonix.tools.DeviceInfo;
import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.Shape;

public class OvalOutlinePainter extends PaintedShape
{
	private RectF bounds;

	// Percentage       0.0-1.0
	private float fraction;
	/**
	 * Pixel size of 1 dp. It sets the stroke width and also insets the bounds.
	 */
	private float strokeWidth;
	
	public OvalOutlinePainter(Context context, float fraction) 
	{
		this.fraction = fraction;
		bounds = new RectF();

		paint.setStyle(Paint.Style.STROKE);

		strokeWidth = DeviceInfo.dpToPxExact(context, 1);
		paint.setStrokeWidth( strokeWidth );
	}

	@Override
	public Shape setWidth(int width) 
	{
		super.setWidth(width);
		// The stroke is centered on the path, so the oval is inset by half the stroke on each side
		// to keep the line inside the box. For width 100, fraction 1 and a 2 px stroke, left is 1,
		// right is 99, and the stroke covers 0 to 100.
		bounds.left = (width - fraction * width) / 2.0f + strokeWidth / 2;
		bounds.right = bounds.left + (fraction * width) - strokeWidth;
		return this;
	}

	@Override
	public Shape setHeight(int height) 
	{
		super.setHeight(height);
		bounds.top = (height - fraction * height) / 2.0f + strokeWidth / 2;
		bounds.bottom = bounds.top + (fraction * height) - strokeWidth;
		return this;
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawOval(bounds, paint);
	}
}
