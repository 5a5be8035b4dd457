package com.lorvonix.tools.ui.widgets.color.painters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.lorvonix.tools.shapes.Shape;

/**
 * Outline oval clipped to one part of its box; splitFraction sets the kept share on the split axis and
 * reversed keeps the far end.
 */
public class SplitOvalPainter extends OvalOutlinePainter
{
	private float splitFraction;
	private boolean horizontal;
	private boolean reversed;
	
	private RectF clipRect;
	
	public SplitOvalPainter(Context context, float fraction, float splitFraction, boolean horizontal, boolean reversed) 
	{
		super(context, fraction);
		this.splitFraction = splitFraction;
		this.horizontal = horizontal;
		this.reversed = reversed;
		this.clipRect = new RectF();
	}
	
	@Override
	public Shape setWidth(int width) 
	{
		super.setWidth(width);
		// For width 100 and splitFraction 0.5, the kept range is 0 to 50, or 50 to 100 when reversed.
		if (horizontal)
		{
			if (!reversed)
			{
				clipRect.left = 0;
				clipRect.right = splitFraction * width;
			}
			else
			{
				clipRect.left = width - splitFraction * width;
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
				clipRect.bottom = splitFraction * height;
			}
			else
			{
				clipRect.top = height - splitFraction * height;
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
