package com.lorvonix.tools.shapes;

import android.graphics.Canvas;

/**
 * Filled band from the left edge, widthRatio of the box wide, between the fixed top and bottom
 * offsets in pixels.
 */
public class RectangleShape extends PaintedShape {

    private float widthRatio;
    private float top;
    private float bottom;

    public RectangleShape(float widthRatio, float top, float bottom) {
        this.widthRatio = widthRatio;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        // top and bottom are fixed pixels and are not scaled; only the right edge follows the box.
        // A widthRatio of 0.3 in width 200 ends at 60.
        canvas.drawRect(0, top, widthRatio * width, bottom, paint);
    }
}
