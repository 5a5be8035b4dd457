/*
 * Draws a color swatch: one color fills a whole oval, and two colors fill the left and right
 * halves. A fully transparent color is drawn as an outline in the icon color instead of a fill.
 * setColors rebuilds the shape array each time and then pushes the last stored width and height
 * into the new shapes, so sizing and coloring may come in either order. setColors must run before
 * draw, which paints the shapes in array order.
 */
package com.lorvonix.tools.ui.widgets.color;

import android.content.Context;
import android.graphics.Canvas;

import com.lorvonix.tools.markers.BaseMarker;
import com.lorvonix.tools.markers.ShapeMarker;
import com.lorvonix.tools.shapes.ClippedEdgeShape;
import com.lorvonix.tools.shapes.OvalShape;
import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.ui.widgets.color.painters.OvalOutlinePainter;
import com.lorvonix.tools.ui.widgets.color.painters.SplitOvalPainter;

public class ColorPainter implements ShapeMarker {

	private Context context;
	/**
	 * Null until the first setColors. It holds one shape for one color, or the left then the right
	 * shape for two.
	 */
	protected PaintedShape painters[];
	private int width, height;

	private int iconColor;

	public ColorPainter(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public ShapeMarker layoutHeight(int height) {
		this.height = height;
		applyHeight();
		return this;
	}

	private void applyHeight() {
		if (painters != null)
			for (PaintedShape painter : painters)
				painter.setHeight(height);
	}

	@Override
	public BaseMarker layoutWidth(int width) {
		this.width = width;
		applyWidth();
		return this;
	}

	private void applyWidth() {
		if (painters != null)
			for (PaintedShape painter : painters)
				painter.setWidth(width);
	}

	/**
	 * @param colors
	 *            An array of one or two colors.
	 */
	public ColorPainter setColors(int[] colors) {
		if (colors.length > 2 || colors.length < 1)
			throw new IllegalArgumentException("Array size must be 1 or 2.");

		painters = new PaintedShape[colors.length];
		if (colors.length == 1) {
			// The outline takes the icon color stored now, and a later setIconColor still reaches
			// it through the instanceof check there.
			if (isTransparent(colors[0])) {
				painters[0] = new OvalOutlinePainter(context, 1.0f);
				painters[0].setColor(iconColor);
			} else {
				painters[0] = new OvalShape(1.0f);
				painters[0].setColor(colors[0]);
			}
		} else {
			// Left:
			if (isTransparent(colors[0])) {
				painters[0] = new SplitOvalPainter(context, 1.0f, 0.5f, true,
						false);
				painters[0].setColor(iconColor);
			} else {
				painters[0] = new ClippedEdgeShape(1.0f, 0.5f, true, false);
				painters[0].setColor(colors[0]);
			}

			// Right:
			if (isTransparent(colors[1])) {
				painters[1] = new SplitOvalPainter(context, 1.0f, 0.5f, true,
						true);
				painters[1].setColor(iconColor);
			} else {
				painters[1] = new ClippedEdgeShape(1.0f, 0.5f, true, true);
				painters[1].setColor(colors[1]);
			}
		}

		applyWidth();
		applyHeight();

		return this;
	}

	private boolean isTransparent(int color) {
		// The arithmetic shift leaves only the sign-extended alpha byte. 0x00FF0000 gives 0 and
		// counts as transparent, while 0x80FF0000 gives -128, so only alpha 0 qualifies.
		return (color >> 24 == 0);
	}

	public ColorPainter setIconColor(int iconColor) {
		this.iconColor = iconColor;
		// SplitOvalPainter extends OvalOutlinePainter, so this check also catches the split
		// outlines made for transparent halves.
		if (painters != null)
			for (PaintedShape paintable : painters)
				if (paintable instanceof OvalOutlinePainter)
					paintable.setColor(iconColor);
		return this;
	}

	@Override
	public BaseMarker draw(Canvas canvas) {
		for (PaintedShape paintable : painters)
			paintable.draw(canvas);
		return this;
	}
}
