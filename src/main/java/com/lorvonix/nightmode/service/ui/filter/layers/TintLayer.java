package com.lorvonix.nightmode.service.ui.filter.layers;

import android.graphics.Canvas;

import com.lorvonix.nightmode.color.ColorTemperature;
import com.lorvonix.nightmode.service.ui.filter.shapes.TintRect;
import com.lorvonix.tools.markers.BaseMarker;

/**
 * Holds a square colored by temperature, with its alpha taken from a separate intensity, so the
 * two can be set in either order. Drawing is skipped while the alpha is 0.
 */
public class TintLayer implements BaseMarker {

    private TintRect rect;
    private int temperature;
    private float intensity;
    private int alpha;

    public TintLayer() {
        rect = new TintRect();
    }

    public TintLayer setSize(int size) {
        rect.setSize(size);
        return this;
    }

    public TintLayer setTemperature(int temperature) {
        if (this.temperature != temperature) {
            this.temperature = temperature;
            // The current alpha is passed to ColorTemperature.toColor, so a new temperature keeps
            // the intensity. On a fresh layer, temperature 0 is ignored because the field already
            // holds 0.
            rect.setColor(ColorTemperature.toColor(temperature, alpha));
        }
        return this;
    }

    public int getTemperature() {
        return temperature;
    }

    public TintLayer setIntensity(float intensity) {
        if (this.intensity != intensity) {
            this.intensity = intensity;
            alpha = Math.round(255 * intensity);
            // Keeps the RGB that came from the temperature and replaces only the alpha byte; 0.25
            // gives round(63.75) = 64.
            rect.setColor((rect.getColor() & 0x00ffffff) | (alpha << 24));
        }

        return this;
    }

    public float getIntensity() {
        return intensity;
    }

    public TintLayer draw(Canvas canvas) {
        // Nothing is drawn until a nonzero intensity has been set.
        if (alpha > 0)
            rect.draw(canvas);

        return this;
    }
}
