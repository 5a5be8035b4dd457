/*
 * Draws a row of page dots, filling the one for the selected page and outlining the rest, sized to
 * fit both the given width and height. The owning view passes width as length, height as
 * dotHeight, and the page count and selected page. draw derives the dot size from these values on
 * every call.
 */
package com.lorvonix.tools.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorvonix.tools.DeviceInfo;
import com.lorvonix.tools.shapes.ColoredShape;
import com.lorvonix.tools.shapes.RatioShape;
import com.lorvonix.tools.shapes.Shape;

public class DotIndicatorPainter extends ColoredShape
{
	/**
	 * Shared static sizes in dp. ViewPagerIndicator.onMeasure reads both to compute its preferred
	 * width, and dotGapFactor also sets the stroke width here at construction.
	 */
	public static float dotSizeFactor = 4;
	public static float dotGapFactor = 1;
	
	protected Context appContext;
	
	private float strokeWidth; // stroke width of the dots
	private int selectedPage; // which dot is selected
	private Paint fillPaint, strokePaint;
	
	private int pageCount;
	private float length;
	private float dotHeight;
	
	@Override
	public Shape setHeight(int height) 
	{
		return setDotHeight(height);
	}
	
	@Override
	public Shape setWidth(int width) {
		return setRelativeWidth(width);
	}
	
	public DotIndicatorPainter(Context context)
	{
		super(100);
		appContext = context.getApplicationContext();
		
		strokeWidth = dotGapFactor * DeviceInfo.getDensity(context);
		fillPaint = new Paint();
		fillPaint.setStyle( Paint.Style.FILL_AND_STROKE );
		fillPaint.setAntiAlias(true);
		fillPaint.setDither(false);
		fillPaint.setStrokeWidth(strokeWidth);
		
		strokePaint = new Paint();
		strokePaint.setStyle( Paint.Style.STROKE );
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(false);
		strokePaint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	public void setColor(int color) {
		super.setColor(color);
		fillPaint.setColor(color);
		strokePaint.setColor(color);
	}
	
	@Override
	public RatioShape setRelativeWidth(int relativeWidth) {
		length = relativeWidth;
		return this;
	}
	
	public DotIndicatorPainter setDotHeight(int dotHeight) {
		this.dotHeight = dotHeight;
		return this;
	}
	
	public DotIndicatorPainter setSelectedPage(int selectedPage) {
		this.selectedPage = selectedPage;
		return this;
	}
	
	public DotIndicatorPainter setPageCount(int pageCount) {
		this.pageCount = pageCount;
		return this;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		// Draw the dots:
		float dotGapWidth = Math.min(length / (3 * pageCount - 1), dotHeight / 2);
		float distance = 3 * dotGapWidth;
		// Shrinking the radius by half the stroke puts the stroked circle's outer edge on the unit
		// boundary.
		float radius = dotGapWidth - strokeWidth / 2;
		float x = radius + strokeWidth / 2; // x of the first dot center
		float y = radius + strokeWidth / 2; // y of the dot centers
		for (int i = 0; i < pageCount; i++)
		{
			// A selected page outside 0 to pageCount-1 leaves every dot outlined.
			if (i == selectedPage)
				canvas.drawCircle(x, y, radius, fillPaint);
			else
				canvas.drawCircle(x, y, radius, strokePaint);
			x += distance;
		}
	}
}
