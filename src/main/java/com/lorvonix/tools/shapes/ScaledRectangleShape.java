package com.lorvonix.tools.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Filled rectangle widthRatio by heightRatio of the box, centred in it; 1 by 1 fills the box.
 */
public class ScaledRectangleShape extends PaintedShape {

    private float widthRatio;
    private float heightRatio;
    /**
     * Recomputed on each setWidth and setHeight. Subclasses draw into it, so both must be set
     * before draw.
     */
    protected RectF bounds = new RectF();

    public ScaledRectangleShape(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);
        // For width 100 and ratio 0.5: left 25, right 75.
        bounds.left = (width - widthRatio * width) / 2;
        bounds.right = bounds.left + widthRatio * width;
        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);
        // For height 80 and ratio 0.25: top 30, bottom 50.
        bounds.top = (height - heightRatio * height) / 2;
        bounds.bottom = bounds.top + heightRatio * height;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
    }
}
