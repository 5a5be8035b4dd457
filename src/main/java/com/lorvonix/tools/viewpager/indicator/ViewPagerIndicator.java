/*
 * View that shows a page indicator by delegating to DotIndicatorPainter. Color, page count and
 * current page come from field defaults, XML attributes or setters, and each setter forwards a
 * changed value to the painter and redraws. onMeasure sizes the view from the page count and
 * screen density, and onSizeChanged gives the painter the area inside the padding. onDraw shifts
 * the canvas by the padding before the painter draws.
 */
package com.lorvonix.tools.viewpager.indicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.DeviceInfo;

public class ViewPagerIndicator extends View 
{
	// View parameters:
	private int color = Color.WHITE;
	private int pageCount = 3;
	private int currentPage = 0;

	/**
	 * Every constructor path creates this through createIndicator, and the setters rely on it
	 * existing.
	 */
	private DotIndicatorPainter indicator;

	private float offsetX, offsetY;

	public ViewPagerIndicator(Context context) 
	{
		super(context);
		createIndicator(context);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ViewPagerIndicator(Context context,
			AttributeSet attrs, int defStyleAttr, int defStyleRes) 
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		loadAttributes(context, attrs);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		if (this.color != color) {
			this.color = color;
			indicator.setColor(this.color);
			invalidate();
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		if (this.currentPage != currentPage) {
			this.currentPage = currentPage;
			indicator.setSelectedPage(currentPage);
			invalidate();
		}
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		if (this.pageCount != pageCount) {
			this.pageCount = pageCount;
			indicator.setPageCount(pageCount);
			invalidate();
		}
	}

	/**
	 * Copies the current field values into the new painter, so the fields must be set before this
	 * runs. That is why loadAttributes calls it last.
	 */
	private void createIndicator(Context context) 
	{
		indicator = new DotIndicatorPainter(context);
		indicator.setPageCount(pageCount);
		indicator.setSelectedPage(currentPage);
		indicator.setColor(color);
	}

	private void loadAttributes(Context context, AttributeSet attrs) 
	{
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ViewPagerIndicator, 0, 0);
		try {
			// Missing attributes keep the same defaults as the field initializers: white, 3 pages
			// and page 0.
			color = a.getColor(R.styleable.ViewPagerIndicator_vpi_color, Color.WHITE);
			pageCount = a.getInt(R.styleable.ViewPagerIndicator_vpi_pageCount, 3);
			currentPage = a.getInt(R.styleable.ViewPagerIndicator_vpi_currentPage, 0);
		} finally {
			a.recycle();
		}
		createIndicator(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
		int availableWidth = w - getPaddingLeft() - getPaddingRight();
		int availableHeight = h - getPaddingTop() - getPaddingBottom();
		indicator.setRelativeWidth(availableWidth);
		indicator.setDotHeight(availableHeight);
		offsetX = getPaddingLeft();
		offsetY = getPaddingTop();
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		canvas.translate(offsetX, offsetY);
		indicator.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		int minWidth = getPaddingLeft() + getPaddingRight()
				+ getSuggestedMinimumWidth();
		
		// Width of one slot (dot size plus half a gap), in pixels:
		float slotWidth = DotIndicatorPainter.dotSizeFactor * DeviceInfo.getDensity(getContext()) + DotIndicatorPainter.dotGapFactor * DeviceInfo.getDensity(getContext()) / 2;
		
		// Three slots per page minus one, since the last dot has no trailing gap. For 3 pages and
		// density 2: slotWidth = 9, width 72.
		int dotsWidth = (int) (slotWidth * (3 * pageCount - 1));
		
		int width = Math.max(minWidth, dotsWidth + getPaddingLeft() + getPaddingRight());
		// The parent's spec may shrink or override the preferred width, and the height below
		// follows whatever width results.
		width = resolveSizeAndState(width, widthMeasureSpec, 1);
		
		// Only the pixel size of the measured width, without its state bits.
		int height = width & MEASURED_SIZE_MASK;
		// Splits the width into 3n-1 units and takes two units as the height, so one dot diameter
		// fits exactly. In the 3-page, density-2 example, 72 / 8 * 2 gives 18. Ignoring padding,
		// the painter's unit is then min(72/8, 18/2) = 9 on both axes.
		height = (int) ((float) height / (3 * pageCount - 1) * 2);
		height = resolveSizeAndState(height, heightMeasureSpec, 0);
		setMeasuredDimension(width, height);
	}
}
