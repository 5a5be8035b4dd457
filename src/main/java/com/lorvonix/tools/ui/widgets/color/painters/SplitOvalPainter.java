package com.lorvonix.tools.ui.widgets.color.painters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.lorvonix.tools.shapes.Shape;

/**
 * Outline oval clipped to one part of its box; fraction2 sets the kept share on the split axis and
 * reversed keeps the far end.
 */
public class SplitOvalPainter extends OvalOutlinePainter
{
	private float fraction2;
	private boolean horizontal;
	private boolean reversed;
	
	private RectF clipRect;
	
	public SplitOvalPainter(Context context, float fraction1, float fraction2, boolean horizontal, boolean reversed) 
	{
		super(context, fraction1);
		this.fraction2 = fraction2;
		this.horizontal = horizontal;
		this.reversed = reversed;
		this.clipRect = new RectF();
	}
	
	@Override
	public Shape setWidth(int width) 
	{
		super.setWidth(width);
		// For width 100 and fraction2 0.5, the kept range is 0 to 50, or 50 to 100 when reversed.
		if (horizontal)
		{
			if (!reversed)
			{
				clipRect.left = 0;
				clipRect.right = fraction2 * width;
			}
			else
			{
				clipRect.left = width - fraction2 * width;
				clipRect.right = width;
			}
		}
		else
		{
			clipRect.left = 0;
			clipRect.right = width;
		}
		return this;
	}
	
	@Override
	public Shape setHeight(int height) 
	{
		super.setHeight(height);
		// On a horizontal split the clip covers the full height.
		if (!horizontal)
		{
			if (!reversed)
			{
				clipRect.top = 0;
				clipRect.bottom = fraction2 * height;
			}
			else
			{
				clipRect.top = height - fraction2 * height;
				clipRect.bottom = height;
			}
		}
		else
		{
			clipRect.top = 0;
			clipRect.bottom = height;
		}
		return this;
	}

	@Override
	public void draw(Canvas canvas) 
	{
		// Save and restore keep the clip from reaching shapes drawn later.
		canvas.save();
		canvas.clipRect(clipRect);
		super.draw(canvas);
		canvas.restore();
	}
}
