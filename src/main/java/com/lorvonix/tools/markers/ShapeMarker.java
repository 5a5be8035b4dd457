package com.lorvonix.tools.markers;

/**
 * A marker laid out in a box: the owning view passes its content width and height.
 */
public interface ShapeMarker extends BaseMarker {

    /**
     * The height is set first: it returns a ShapeMarker so layoutWidth can follow, and that
     * returns only a BaseMarker ready to draw.
     */
    ShapeMarker layoutHeight(int height);

    BaseMarker layoutWidth(int width);
}
