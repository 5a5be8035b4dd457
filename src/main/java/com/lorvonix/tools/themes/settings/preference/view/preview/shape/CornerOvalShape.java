/*
 * Draws an oval whose diameter-sized box sits inset from the bottom-right corner of the layout
 * area; setWidth fixes the horizontal bounds and setHeight the vertical ones, so both must run
 * before draw.
 */
package com.lorvonix.tools.themes.settings.preference.view.preview.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.Shape;

public class CornerOvalShape
        extends PaintedShape {

    private float diameter;
    private float inset;
    private RectF bounds = new RectF();

    public CornerOvalShape(float diameter, float inset) {
        this.diameter = diameter;
        this.inset = inset;
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);

        // For width 100, diameter 20 and inset 8, left is 72 and right is 92.
        bounds.left = width - diameter - inset;
        bounds.right = width - inset;

        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);

        bounds.top = height - diameter - inset;
        bounds.bottom = height - inset;

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(bounds, paint);
    }
}
