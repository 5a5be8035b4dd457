package com.lorvonix.tools.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Filled oval scaled to ratio of the box and centred in it; ratio 1 fills the box.
 */
public class OvalShape extends PaintedShape {

    private float ratio;
    private RectF bounds = new RectF();

    public OvalShape(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);
        // For width 100 and ratio 0.5: left 25, right 75.
        bounds.left = (width - ratio * width) / 2;
        bounds.right = bounds.left + ratio * width;
        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);
        bounds.top = (height - ratio * height) / 2;
        bounds.bottom = bounds.top + ratio * height;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(bounds, paint);
    }
}
