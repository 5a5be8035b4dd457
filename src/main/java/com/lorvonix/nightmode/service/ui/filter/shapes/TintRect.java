/*
 * Fills a width-by-width square at the canvas top-left with its paint; the side is resized through
 * setSize.
 */
package com.lorvonix.nightmode.service.ui.filter.shapes;

import android.graphics.Canvas;

import com.lorvonix.tools.shapes.ColoredShape;

public class TintRect extends ColoredShape {

    public TintRect() {
        super(100f);
    }

    public TintRect setSize(int size) {
        width = size;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, width, paint);
    }
}
