package com.lorvonix.tools.shapes;

import android.graphics.Paint;

/**
 * A shape drawn with one antialiased paint; subclasses read the stored box size.
 */
public abstract class PaintedShape implements Shape {

    protected Paint paint;
    protected float width;
    protected float height;

    public PaintedShape() {
        // Antialiasing smooths the edges of ovals and clipped shapes.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public Shape setWidth(int width) {
        // Only stored here. Overrides that lay out must call super so width and height stay
        // current.
        this.width = width;
        return this;
    }

    @Override
    public Shape setHeight(int height) {
        this.height = height;
        return this;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
