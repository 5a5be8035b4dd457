/*
 * Draws a small mock screen from 13 stacked shapes: background, app bar, status bar, a round
 * button with a plus, text lines, overflow dots, battery and signal. The shapes are then
 * recoloured as theme colours are set. The constructor sizes every layer from dimension resources
 * scaled by 0.8 and takes the first body text colours from the current theme. layoutWidth and
 * layoutHeight pass the view size to every layer, and draw paints the layers in array order. Each
 * colour setter stores its value, paints the layers that use it directly, and then calls
 * refreshColors. refreshColors recomputes the background, header and body text colours from all
 * stored values and the theme mode.
 */
package com.lorvonix.tools.themes.settings.preference.view.preview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lorvonix.tools.R;
import com.lorvonix.tools.markers.BaseMarker;
import com.lorvonix.tools.markers.ShapeMarker;
import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.RectangleShape;
import com.lorvonix.tools.shapes.ScaledRectangleShape;
import com.lorvonix.tools.shapes.Shape;
import com.lorvonix.tools.themes.ThemeUtils;
import com.lorvonix.tools.themes.settings.preference.view.preview.shape.CrossShape;
import com.lorvonix.tools.themes.settings.preference.view.preview.shape.DotsShape;
import com.lorvonix.tools.themes.settings.preference.view.preview.shape.DualRectShape;
import com.lorvonix.tools.themes.settings.preference.view.preview.shape.CornerOvalShape;
import com.lorvonix.tools.themes.settings.preference.view.preview.shape.SignalLayer;
import com.lorvonix.tools.themes.settings.preference.view.preview.shape.TextShape;

public class ThemePreview implements ShapeMarker {
	private Context context;

	/**
	 * layerCount must cover every index below. Each index is both a slot in layers and its paint
	 * position in draw, so the background at 0 is drawn first and the signal at 12 last.
	 */
	protected int layerCount = 13;
	protected int backgroundIndex = 0;
	protected int appBarIndex = 1;
	protected int statusBarIndex = 2;
	protected int fabIndex = 3;
	protected int titleIndex = 4;
	protected int clockIndex = 5;
	protected int plusIconIndex = 6;
	protected int headerIndex = 7;
	protected int primaryTextIndex = 8;
	protected int secondaryTextIndex = 9;
	protected int overflowIndex = 10;
	protected int batteryIndex = 11;
	protected int signalIndex = 12;
	/**
	 * The constructor fills every slot, and layoutHeight, layoutWidth and draw iterate all of them
	 * without null checks.
	 */
	protected Shape[] layers;

	/**
	 * Chooses the branch in refreshColors: 0, 1, 2 and 3 each pick different colour sources. Any
	 * other value sets both body text colours to 0 and leaves the background and header as they
	 * were.
	 */
	private int themeMode;
	private int appBarColor;
	private int statusBarColor;
	private int lightBackgroundColor;
	private int fabColor;
	private int titleColor;
	private int iconColor;
	private int lightPrimaryTextColor;
	private int appBarSecondaryTextColor;
	private int statusBarSecondaryTextColor;
	private int lightSecondaryTextColor;

	public ThemePreview(Context context) {
		this.context = context;
		layers = new Shape[layerCount];
		Resources resources = context.getResources();
		layers[backgroundIndex] = new ScaledRectangleShape(1f, 1.0f);
		
		// The app bar's start value equals the status bar's end value (0.8 × status bar height),
		// so the two bands adjoin.
		layers[appBarIndex] = new RectangleShape(1f, 0.8f * resources.getDimension(R.dimen.themes_typical_status_bar_height),
				0.8f * (resources.getDimension(R.dimen.themes_typical_status_bar_height) + resources.getDimension(R.dimen.themes_typical_app_bar_height)));
		
		layers[statusBarIndex] = new RectangleShape(1f, 0f, 0.8f * resources.getDimension(R.dimen.themes_typical_status_bar_height));
		
		layers[fabIndex] = new CornerOvalShape(0.8f * resources.getDimension(R.dimen.themes_fab_size), 0.8f * resources.getDimension(R.dimen.themes_fab_margin));
		
		// The title's vertical position is the status bar height plus half the app bar height, the
		// middle of the app bar. For example, 24 and 56 give 0.8 × (24 + 28) = 41.6.
		layers[titleIndex] = new TextShape(
				context.getString(R.string.themes_preview_title),
				0.8f * resources.getDimension(R.dimen.themes_activity_title_text_size), 0.8f * resources.getDimension(R.dimen.themes_text_margin), 0.8f * (resources
						.getDimension(R.dimen.themes_typical_status_bar_height) + resources.getDimension(R.dimen.themes_typical_app_bar_height) / 2),
				true, false);
		
		// Placed at half the status bar height, the middle of the status bar, matching the battery
		// and signal layers below.
		layers[clockIndex] = new TextShape(
				context.getString(R.string.themes_preview_clock),
				0.8f * resources.getDimension(R.dimen.themes_status_bar_text_size), 0.8f * resources.getDimension(R.dimen.themes_clock_margin), 0.8f * (resources
						.getDimension(R.dimen.themes_typical_status_bar_height) / 2),
				true, true);
		
		layers[plusIconIndex] = new CrossShape(0.8f * resources.getDimension(R.dimen.themes_fab_size),
				0.8f * resources.getDimension(R.dimen.themes_fab_margin),
				0.8f * resources.getDimension(R.dimen.themes_plus_icon_size),
				0.8f * resources.getDimension(R.dimen.themes_plus_icon_stroke_width));
		
		// Each lower text line adds one more top distance to the header's offset. Changing the
		// header distance therefore moves the primary and secondary lines too.
		layers[headerIndex] = new TextShape(
				context.getString(R.string.themes_preview_header),
				0.8f * resources.getDimension(R.dimen.themes_header_text_size), 0.8f * resources.getDimension(R.dimen.themes_text_margin), 0.8f * (resources
						.getDimension(R.dimen.themes_typical_status_bar_height) + resources.getDimension(R.dimen.themes_typical_app_bar_height)
						+ resources.getDimension(R.dimen.themes_text_header_top_distance)), true, false);
		
		layers[primaryTextIndex] = new TextShape(
				context.getString(R.string.themes_preview_primary_text),
				0.8f * resources.getDimension(R.dimen.themes_primary_text_size), 0.8f * resources.getDimension(R.dimen.themes_text_margin), 0.8f * (resources
						.getDimension(R.dimen.themes_typical_status_bar_height) + resources.getDimension(R.dimen.themes_typical_app_bar_height)
						+ resources.getDimension(R.dimen.themes_text_header_top_distance) + resources
						.getDimension(R.dimen.themes_text_primary_top_distance)), true, false);
		
		layers[secondaryTextIndex] = new TextShape(
				context.getString(R.string.themes_preview_secondary_text),
				0.8f * resources.getDimension(R.dimen.themes_secondary_text_size), 0.8f * resources.getDimension(R.dimen.themes_text_margin), 0.8f * (resources
						.getDimension(R.dimen.themes_typical_status_bar_height) + resources.getDimension(R.dimen.themes_typical_app_bar_height)
						+ resources.getDimension(R.dimen.themes_text_header_top_distance) + resources
						.getDimension(R.dimen.themes_text_primary_top_distance) + resources
						.getDimension(R.dimen.themes_text_secondary_top_distance)), false, false);

		// The theme's primary and secondary text colours seed the body text, falling back to 0 if
		// unresolved. recycle must come after both reads.
		TypedArray attrs = context.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary,
				android.R.attr.textColorSecondary });
		((PaintedShape) layers[primaryTextIndex]).setColor(attrs.getColor(0, 0));
		((PaintedShape) layers[secondaryTextIndex]).setColor(attrs.getColor(1, 0));
		attrs.recycle();

		// Uses the same vertical centre as the title, so the dots line up with it in the app bar.
		layers[overflowIndex] = new DotsShape(0.8f * resources.getDimension(R.dimen.themes_overflow_menu_circle_width),
				0.8f * resources.getDimension(R.dimen.themes_overflow_menu_height),
				0.8f * resources.getDimension(R.dimen.themes_overflow_menu_margin),
				0.8f * (resources.getDimension(R.dimen.themes_typical_status_bar_height) + resources.getDimension(R.dimen.themes_typical_app_bar_height) / 2));

		layers[batteryIndex] = new DualRectShape(0.8f * resources.getDimension(R.dimen.themes_battery_margin), 0.8f * resources
				.getDimension(R.dimen.themes_battery_width), 0.1f, 0.8f * resources.getDimension(R.dimen.themes_status_bar_icon_live_area),
				0.8f * resources.getDimension(R.dimen.themes_typical_status_bar_height) / 2);

		// The horizontal offset is the battery margin plus the icon spacing, which places the
		// signal next to the battery. Both are centred at half the status bar height.
		layers[signalIndex] = new SignalLayer(0.8f * (resources.getDimension(R.dimen.themes_battery_margin)
				+ resources.getDimension(R.dimen.themes_status_bar_icon_spacing)), 0.8f * resources
				.getDimension(R.dimen.themes_status_bar_icon_live_area),
				0.8f * resources.getDimension(R.dimen.themes_typical_status_bar_height) / 2,
				0.75f);
	}

	/**
	 * Every layer gets the same height. Returning this lets layoutWidth and draw be chained.
	 */
	@Override
	public ShapeMarker layoutHeight(int height) {
		for (Shape layer : layers) {
			layer.setHeight(height);
		}
		return this;
	}

	@Override
	public BaseMarker layoutWidth(int width) {
		for (Shape layer : layers) {
			layer.setWidth(width);
		}
		return this;
	}

	/**
	 * appBarColor is also read by refreshColors, as the background in mode 2 and as the header in
	 * mode 0 during day mode, so a refresh follows.
	 */
	public ThemePreview setAppBarColor(int appBarColor) {
		this.appBarColor = appBarColor;
		((PaintedShape) layers[appBarIndex]).setColor(appBarColor);
		refreshColors();
		return this;
	}

	public ThemePreview setStatusBarColor(int statusBarColor) {
		this.statusBarColor = statusBarColor;
		((PaintedShape) layers[statusBarIndex]).setColor(statusBarColor);
		refreshColors();
		return this;
	}

	/**
	 * This colour paints no layer directly. It reaches the screen only through refreshColors: the
	 * background in mode 3, and the header in mode 0 outside day mode.
	 */
	public ThemePreview setLightBackgroundColor(int lightBackgroundColor) {
		this.lightBackgroundColor = lightBackgroundColor;
		refreshColors();
		return this;
	}

	public ThemePreview setFabColor(int fabColor) {
		this.fabColor = fabColor;
		((PaintedShape) layers[fabIndex]).setColor(fabColor);
		refreshColors();
		return this;
	}

	/**
	 * One colour paints both the title and the overflow dots, and it is the primary text colour in
	 * mode 2.
	 */
	public ThemePreview setTitleColor(int titleColor) {
		this.titleColor = titleColor;
		((PaintedShape) layers[titleIndex]).setColor(titleColor);
		((PaintedShape) layers[overflowIndex]).setColor(titleColor);
		refreshColors();
		return this;
	}

	/**
	 * Clock, battery and signal share this colour, and it is the primary text colour in mode 1.
	 */
	public ThemePreview setIconColor(int iconColor) {
		this.iconColor = iconColor;
		((PaintedShape) layers[clockIndex]).setColor(iconColor);
		((PaintedShape) layers[batteryIndex]).setColor(iconColor);
		((PaintedShape) layers[signalIndex]).setColor(iconColor);
		refreshColors();
		return this;
	}

	public ThemePreview setLightPrimaryTextColor(int lightPrimaryTextColor) {
		this.lightPrimaryTextColor = lightPrimaryTextColor;
		refreshColors();
		return this;
	}

	public ThemePreview setAppBarSecondaryTextColor(int appBarSecondaryTextColor) {
		this.appBarSecondaryTextColor = appBarSecondaryTextColor;
		refreshColors();
		return this;
	}

	public ThemePreview setStatusBarSecondaryTextColor(int statusBarSecondaryTextColor) {
		this.statusBarSecondaryTextColor = statusBarSecondaryTextColor;
		refreshColors();
		return this;
	}

	public ThemePreview setLightSecondaryTextColor(int lightSecondaryTextColor) {
		this.lightSecondaryTextColor = lightSecondaryTextColor;
		refreshColors();
		return this;
	}

	/**
	 * No field is stored and no refresh runs, because refreshColors never reads this colour.
	 */
	public ThemePreview setPlusIconColor(int plusIconColor) {
		((PaintedShape) layers[plusIconIndex]).setColor(plusIconColor);
		return this;
	}

	public ThemePreview setThemeMode(int themeMode) {
		this.themeMode = themeMode;
		refreshColors();
		return this;
	}

	/**
	 * Recomputes the background, header and both body text layers from the stored fields. Because
	 * each setter calls this, the setters can run in any order, and the last call reflects every
	 * current value. For example, mode 1 with status bar colour S gives background S, header
	 * fabColor, primary text iconColor and secondary text statusBarSecondaryTextColor.
	 */
	private void refreshColors() {
		int primaryTextColor;
		int secondaryTextColor;

		// Mode 0 leaves the background transparent, picks the header colour by ThemeUtils day
		// mode, and re-reads the text colours from the current theme as the constructor does.
		if (themeMode == 0) {
			((PaintedShape) layers[backgroundIndex]).setColor(Color.TRANSPARENT);
			((PaintedShape) layers[headerIndex]).setColor(ThemeUtils.isDayMode(context) ? appBarColor : lightBackgroundColor);

			// text colors
			TypedArray attrs = context.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary,
					android.R.attr.textColorSecondary });
			primaryTextColor = attrs.getColor(0, 0);
			secondaryTextColor = attrs.getColor(1, 0);
			attrs.recycle();
		} else if (themeMode == 2) {
			((PaintedShape) layers[backgroundIndex]).setColor(appBarColor);
			((PaintedShape) layers[headerIndex]).setColor(fabColor);

			// text colors
			primaryTextColor = titleColor;
			secondaryTextColor = appBarSecondaryTextColor;
		} else if (themeMode == 1) {
			((PaintedShape) layers[backgroundIndex]).setColor(statusBarColor);
			((PaintedShape) layers[headerIndex]).setColor(fabColor);

			// text colors
			primaryTextColor = iconColor;
			secondaryTextColor = statusBarSecondaryTextColor;
		} else if (themeMode == 3) {
			((PaintedShape) layers[backgroundIndex]).setColor(lightBackgroundColor);
			((PaintedShape) layers[headerIndex]).setColor(fabColor);

			// text colors
			primaryTextColor = lightPrimaryTextColor;
			secondaryTextColor = lightSecondaryTextColor;
		} else {
			// An unknown mode only sets the texts to 0; the background and header keep their
			// previous colours.
			primaryTextColor = 0;
			secondaryTextColor = 0;
		}
		((PaintedShape) layers[primaryTextIndex]).setColor(primaryTextColor);
		((PaintedShape) layers[secondaryTextIndex]).setColor(secondaryTextColor);
	}

	/**
	 * Layers are painted in index order, so the plus icon at 6 lands over the round button at 3,
	 * and the texts over the background.
	 */
	@Override
	public BaseMarker draw(Canvas canvas) {
		for (Shape layer : layers) {
			layer.draw(canvas);
		}
		return this;
	}
}
