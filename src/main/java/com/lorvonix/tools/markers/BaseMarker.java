package com.lorvonix.tools.markers;

import android.graphics.Canvas;

/**
 * Something that draws itself onto a canvas, returning itself so calls can be chained.
 */
public interface BaseMarker {

    /**
     * Implementations return the marker itself, so a further call can follow in the same chain.
     */
    BaseMarker draw(Canvas canvas);
}
