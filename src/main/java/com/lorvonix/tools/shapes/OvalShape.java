package com.lorvonix.tools.shapes;

import android.graphics.Canvas;

/**
 * Filled oval scaled to ratio of the box and centred in it; ratio 1 fills the box.
 */
public class OvalShape extends ScaledRectangleShape {

    public OvalShape(float ratio) {
        // The same ratio applies on both axes, so a square box gives a circle.
        super(ratio, ratio);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(bounds, paint);
    }
}
