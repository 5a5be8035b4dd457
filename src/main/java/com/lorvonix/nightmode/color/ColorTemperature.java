package com.lorvonix.nightmode.color;

import android.graphics.Color;

/**
 * Converts a Kelvin temperature to an approximate RGB color using piecewise curve fits.
 */
public class ColorTemperature {
	/**
	 * @param temperature Color temperature of a source, in Kelvin.
	 * @return true if temperature is below 3500 K.
	 */
	public static boolean isWarmTemperature(int temperature) {
		// Temperatures below 3500 K count as warm. Example: 3400 gives true, 3500 gives false.
		return (temperature < 3500);
	}

	/**
	 * Calculates RGB color from color temperature.
	 *
	 * @param temperature Color temperature measured in Kelvin, must be in range [1000 K; 40000 K]
	 * @param alpha Color alpha value.
	 * @return Color object representing corresponding ARGB color.
	 * @throws IllegalArgumentException if {@code temperature} is outside of range [1000 K; 40000 K].
	 */
	public static int toColor(int temperature, int alpha) {
		if (temperature < 1000 || temperature > 40000) {
			throw new IllegalArgumentException("Color temperature " + temperature + " is outside of accepted range [1000;40000].");
		}
		int r, g, b;
		// temperature is in hundreds of Kelvins.
		double temp = temperature / 100.0;

		// calculate red
		if (temp <= 66) {
			r = 255;
		} else {
			r = (int) Math.round(329.698727446 * Math.pow((temp - 60), -0.1332047592));
			// Every fitted channel is clamped to 0..255, because the curves can overshoot at the
			// ends of the range.
			r = (r < 0) ? 0 : ((r > 255) ? 255 : r);
		}

		// calculate green
		if (temp <= 66) {
			g = (int) Math.round(99.4708025861 * Math.log(temp) - 161.1195681661);
			g = (g < 0) ? 0 : ((g > 255) ? 255 : g);
		} else {
			g = (int) Math.round(288.1221695283 * Math.pow((temp - 60), -0.0755148492));
			g = (g < 0) ? 0 : ((g > 255) ? 255 : g);
		}

		// calculate blue
		if (temp >= 66) {
			b = 255;
		} else if (temp <= 19) {
			b = 0;
		} else {
			b = (int) Math.round(138.5177312231 * Math.log(temp - 10) - 305.0447927307);
			b = (b < 0) ? 0 : ((b > 255) ? 255 : b);
		}
		return Color.argb(alpha, r, g, b);
	}
}
