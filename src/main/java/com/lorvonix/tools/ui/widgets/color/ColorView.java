/*
 * Custom view that shows a ColorPainter swatch inside its padding. The XML constructors read
 * either a color array or a single color, plus an icon color, from attributes and hand them to the
 * painter. The one-argument constructor leaves colors unset, so setColors has to be called before
 * the view is drawn. onSizeChanged sizes the painter to the area inside the padding, and onDraw
 * translates the canvas by that padding before delegating to the painter.
 */
package com.lorvonix.tools.ui.widgets.color;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvonix.tools.R;

import java.util.Arrays;

public class ColorView extends View {

	private ColorPainter painter;

	// View parameters:
	private int[] colors;
	private int iconColor;

	/**
	 * Left and top padding captured in onSizeChanged. The painter draws from 0,0, so onDraw shifts
	 * the canvas by these.
	 */
	private float offsetX, offsetY;

	public ColorView(Context context) {
		super(context);
		createPainter();
	}

	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ColorView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		loadAttributes(context, attrs);
	}

	private void createPainter() {
		painter = new ColorPainter(getContext());
	}

	private void applyPainterState() {
		painter.setColors(colors);
		painter.setIconColor(iconColor);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		// The painter must exist before applyPainterState runs at the end of this method.
		createPainter();

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.ColorView, 0, 0);
		try {
			int arrayId = a.getResourceId(
					R.styleable.ColorView_cov_colors, 0);
			// A nonzero resource id means cov_colors was given, and it takes precedence over
			// cov_color.
			if (arrayId != 0) {
				TypedArray ar = getResources().obtainTypedArray(arrayId);
				colors = new int[ar.length()];
				for (int i = 0; i < ar.length(); i++) {
					TypedValue tv = new TypedValue();
					ar.getValue(i, tv);
					// Each entry may be a literal color or a theme attribute reference. A
					// reference is resolved against the current theme and falls back to 0, which
					// the painter treats as transparent. Any other type, such as a dimension,
					// aborts inflation with an exception.
					if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT
							&& tv.type <= TypedValue.TYPE_LAST_COLOR_INT)
						colors[i] = tv.data;
					else if (tv.type == TypedValue.TYPE_ATTRIBUTE) {
						TypedArray resolved = getContext().obtainStyledAttributes(
								new int[] { tv.data });
						colors[i] = resolved.getColor(0, 0x0);
						resolved.recycle();
					} else
						throw new IllegalArgumentException(
								"Unsupported types in the array.");
				}
				ar.recycle();
			} else {
				// Without an array a single color is used. It defaults to 0, which is transparent,
				// so the painter draws an outline.
				colors = new int[1];
				colors[0] = a.getColor(R.styleable.ColorView_cov_color, 0);
			}

			// Integer.MAX_VALUE serves as a not-set marker, so a missing cov_iconColor falls back
			// to the theme's primary text color.
			iconColor = a.getColor(
					R.styleable.ColorView_cov_iconColor,
					Integer.MAX_VALUE);
			if (iconColor == Integer.MAX_VALUE) {
				// Use the default text color:
				TypedArray defaultTextColor = getContext().obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
				try {
					iconColor = defaultTextColor.getColor(0, 0);
				} finally {
					defaultTextColor.recycle();
				}
			}

		} finally {
			a.recycle();
		}

		applyPainterState();
	}

	/**
	 * Only changed colors replace the painter shapes, which are rebuilt from scratch; the
	 * painter accepts only 1 or 2 colors. A copy is kept, so a caller that changes its array and
	 * passes it again is seen as a change.
	 */
	public void setColors(int[] colors) {
		if (!Arrays.equals(this.colors, colors)) {
			this.colors = colors.clone();
			painter.setColors(this.colors);
			invalidate();
		}
	}

	public int[] getColors() {
		return colors;
	}

	public void setIconColor(int iconColor) {
		if (this.iconColor != iconColor) {
			this.iconColor = iconColor;
			painter.setIconColor(this.iconColor);
			invalidate();
		}
	}

	public int getIconColor() {
		return iconColor;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int availableWidth = w - getPaddingLeft() - getPaddingRight();
		int availableHeight = h - getPaddingTop() - getPaddingBottom();

		// ColorPainter stores these sizes even when it has no shapes yet, and applies them on the
		// next setColors.
		painter.layoutWidth(availableWidth);
		painter.layoutHeight(availableHeight);
		offsetX = getPaddingLeft();
		offsetY = getPaddingTop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		// Both spec sizes are taken as given regardless of mode, so the view fills whatever size
		// the parent offers.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.translate(offsetX, offsetY);
		painter.draw(canvas);
	}
}
