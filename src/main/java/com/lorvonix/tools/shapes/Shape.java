package com.lorvonix.tools.shapes;

import android.graphics.Canvas;

/**
 * A figure that lays itself out in a box of the given width and height and draws itself there.
 */
public interface Shape {

    /**
     * Both setWidth and setHeight must be called before draw, since implementations lay out in
     * them.
     */
    Shape setWidth(int width);

    Shape setHeight(int height);

    void draw(Canvas canvas);
}
