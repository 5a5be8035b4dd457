package com.lorvonix.tools.shapes;

/**
 * A shape whose width can be given on its own, apart from the box it is laid out in.
 */
public interface RatioShape extends Shape {

    /**
     * Returns itself as a RatioShape so further calls can be chained.
     */
    RatioShape setRelativeWidth(int relativeWidth);
}
