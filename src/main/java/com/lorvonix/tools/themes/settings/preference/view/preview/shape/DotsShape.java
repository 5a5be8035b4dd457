/*
 * Draws three dots in a column at x = width - centerOffset, the middle one at the fixed
 * dotsCenterY; the height is never used, so the column does not move with it.
 */
package com.lorvonix.tools.themes.settings.preference.view.preview.shape;

import android.graphics.Canvas;

import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.Shape;

public class DotsShape
        extends PaintedShape {

    private float radius;
    private float centerOffset;
    private float spacing;
    private float dotsCenterY;

    public DotsShape(float diameter, float spacing, float centerOffset, float dotsCenterY) {
        this.radius = diameter / 2;
        this.centerOffset = centerOffset;
        this.spacing = spacing;
        this.dotsCenterY = dotsCenterY;
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);

        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Three vertically stacked dots: middle, top and bottom
        canvas.drawCircle(width - centerOffset, dotsCenterY, radius, paint);
        // Outer centres sit spacing / 2 - radius from the middle, so spacing is the full extent:
        // diameter 4 and spacing 16 put centres at -6, 0 and +6 and the edges at ±8.
        canvas.drawCircle(width - centerOffset, dotsCenterY - spacing / 2 + radius, radius, paint);
        canvas.drawCircle(width - centerOffset, dotsCenterY + spacing / 2 - radius, radius, paint);
    }
}
