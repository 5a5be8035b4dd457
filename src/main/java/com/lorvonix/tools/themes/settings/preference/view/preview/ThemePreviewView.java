/*
 * Shows a live preview of a theme by turning the ThemeColors setters into calls on a ThemePreview
 * renderer and then redrawing. Each setter caches its value in a field, forwards it to the
 * renderer under the renderer's own role name, and calls invalidate only when the value actually
 * changes. onSizeChanged hands the renderer the size left after padding and records the left and
 * top padding. onDraw applies that padding as a canvas translation before the renderer draws, and
 * the getters return the cached fields rather than anything read back from the renderer.
 */
package com.lorvonix.tools.themes.settings.preference.view.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvonix.tools.themes.settings.preference.view.ThemeColors;

public class ThemePreviewView
        extends View
        implements ThemeColors {

    /**
     * Created in the constructor, so it exists before any setter or layout callback can reach it;
     * all drawing is delegated to it.
     */
    private ThemePreview renderer;

    /**
     * Cached values used for change detection and by the getters; they start at 0, so a first call
     * with 0 neither reaches the renderer nor triggers a redraw.
     */
    private int colorPrimary;
    private int colorPrimaryDark;
    private int colorPrimaryLight;
    private int colorAccent;
    private int textColorPrimaryOverPrimary;
    private int textColorPrimaryOverPrimaryDark;
    private int textColorPrimaryOverPrimaryLight;
    private int textColorPrimaryOverAccent;
    private int textColorSecondaryOverPrimary;
    private int textColorSecondaryOverPrimaryDark;
    private int textColorSecondaryOverPrimaryLight;
    private int backgroundColorId;

    /**
     * Padding as read in the last onSizeChanged; onDraw uses these values, so a padding change
     * only shows in drawing after the next size change.
     */
    private float paddingLeft;
    private float paddingTop;

    public ThemePreviewView(Context context) {
        super(context);
        createRenderer();
    }

    private void createRenderer() {
        renderer = new ThemePreview(getContext());
    }

    @Override
    public void setColorPrimary(int colorPrimary) {
        // Skipping equal values avoids needless renderer calls and redraws; invalidate only
        // schedules a later onDraw rather than drawing at once.
        if (this.colorPrimary != colorPrimary) {
            this.colorPrimary = colorPrimary;
            // Primary color is passed on as the renderer's app bar color.
            renderer.setAppBarColor(this.colorPrimary);
            invalidate();
        }
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    @Override
    public void setColorPrimaryDark(int colorPrimaryDark) {
        if (this.colorPrimaryDark != colorPrimaryDark) {
            this.colorPrimaryDark = colorPrimaryDark;
            renderer.setStatusBarColor(this.colorPrimaryDark);
            invalidate();
        }
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    @Override
    public void setColorPrimaryLight(int colorPrimaryLight) {
        if (this.colorPrimaryLight != colorPrimaryLight) {
            this.colorPrimaryLight = colorPrimaryLight;
            renderer.setLightBackgroundColor(this.colorPrimaryLight);
            invalidate();
        }
    }

    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    @Override
    public void setColorAccent(int colorAccent) {
        if (this.colorAccent != colorAccent) {
            this.colorAccent = colorAccent;
            renderer.setFabColor(this.colorAccent);
            invalidate();
        }
    }

    public int getColorAccent() {
        return colorAccent;
    }

    @Override
    public void setTextColorPrimaryOverPrimary(int textColorPrimaryOverPrimary) {
        if (this.textColorPrimaryOverPrimary != textColorPrimaryOverPrimary) {
            this.textColorPrimaryOverPrimary = textColorPrimaryOverPrimary;
            renderer.setTitleColor(this.textColorPrimaryOverPrimary);
            invalidate();
        }
    }

    public int getTextColorPrimaryOverPrimary() {
        return textColorPrimaryOverPrimary;
    }

    @Override
    public void setTextColorPrimaryOverPrimaryDark(int textColorPrimaryOverPrimaryDark) {
        if (this.textColorPrimaryOverPrimaryDark != textColorPrimaryOverPrimaryDark) {
            this.textColorPrimaryOverPrimaryDark = textColorPrimaryOverPrimaryDark;
            // Primary text over the dark colour becomes the renderer's icon colour, while
            // secondary text over the same colour goes to the status bar text below.
            renderer.setIconColor(this.textColorPrimaryOverPrimaryDark);
            invalidate();
        }
    }

    public int getTextColorPrimaryOverPrimaryDark() {
        return textColorPrimaryOverPrimaryDark;
    }

    @Override
    public void setTextColorPrimaryOverPrimaryLight(int textColorPrimaryOverPrimaryLight) {
        if (this.textColorPrimaryOverPrimaryLight != textColorPrimaryOverPrimaryLight) {
            this.textColorPrimaryOverPrimaryLight = textColorPrimaryOverPrimaryLight;
            renderer.setLightPrimaryTextColor(this.textColorPrimaryOverPrimaryLight);
            invalidate();
        }
    }

    public int getTextColorPrimaryOverPrimaryLight() {
        return textColorPrimaryOverPrimaryLight;
    }

    @Override
    public void setTextColorPrimaryOverAccent(int textColorPrimaryOverAccent) {
        if (this.textColorPrimaryOverAccent != textColorPrimaryOverAccent) {
            this.textColorPrimaryOverAccent = textColorPrimaryOverAccent;
            // Text over the accent becomes the plus icon colour, drawn on the fab that takes the
            // accent colour itself.
            renderer.setPlusIconColor(this.textColorPrimaryOverAccent);
            invalidate();
        }
    }

    public int getTextColorPrimaryOverAccent() {
        return textColorPrimaryOverAccent;
    }

    @Override
    public void setTextColorSecondaryOverPrimary(int textColorSecondaryOverPrimary) {
        if (this.textColorSecondaryOverPrimary != textColorSecondaryOverPrimary) {
            this.textColorSecondaryOverPrimary = textColorSecondaryOverPrimary;
            renderer.setAppBarSecondaryTextColor(this.textColorSecondaryOverPrimary);
            invalidate();
        }
    }

    public int getTextColorSecondaryOverPrimary() {
        return textColorSecondaryOverPrimary;
    }

    @Override
    public void setTextColorSecondaryOverPrimaryDark(int textColorSecondaryOverPrimaryDark) {
        if (this.textColorSecondaryOverPrimaryDark != textColorSecondaryOverPrimaryDark) {
            this.textColorSecondaryOverPrimaryDark = textColorSecondaryOverPrimaryDark;
            renderer.setStatusBarSecondaryTextColor(this.textColorSecondaryOverPrimaryDark);
            invalidate();
        }
    }

    public int getTextColorSecondaryOverPrimaryDark() {
        return textColorSecondaryOverPrimaryDark;
    }

    @Override
    public void setTextColorSecondaryOverPrimaryLight(int textColorSecondaryOverPrimaryLight) {
        if (this.textColorSecondaryOverPrimaryLight != textColorSecondaryOverPrimaryLight) {
            this.textColorSecondaryOverPrimaryLight = textColorSecondaryOverPrimaryLight;
            renderer.setLightSecondaryTextColor(this.textColorSecondaryOverPrimaryLight);
            invalidate();
        }
    }

    public int getTextColorSecondaryOverPrimaryLight() {
        return textColorSecondaryOverPrimaryLight;
    }

    @Override
    public void setTextColorSecondaryOverAccent(int textColorSecondaryOverAccent) {
        // ignoring this parameter
    }

    /**
     * There is no backing field because the setter drops its argument, so this returns transparent
     * whatever was set.
     */
    public int getTextColorSecondaryOverAccent() {
        return Color.TRANSPARENT;
    }

    @Override
    public void setSwapColors(boolean swapColors) {
        // ignoring this parameter
    }

    @Override
    public void setBackgroundColorId(int backgroundColorId) {
        if (this.backgroundColorId != backgroundColorId) {
            this.backgroundColorId = backgroundColorId;
            // The id is forwarded unchanged as the renderer's theme mode.
            renderer.setThemeMode(backgroundColorId);
            invalidate();
        }
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The renderer is sized without padding: for w = 400 with 16 px left and right padding it
        // gets a width of 368.
        int widthWithoutPadding = w - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = h - getPaddingTop() - getPaddingBottom();
        renderer.layoutWidth(widthWithoutPadding);
        renderer.layoutHeight(heightWithoutPadding);
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The view always takes the size offered by the parent, whatever the mode
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the content's top-left corner, so the renderer draws in the same
        // padding-free coordinates it was sized with; without it the drawing would overlap the
        // left and top padding.
        canvas.translate(paddingLeft, paddingTop);

        renderer.draw(canvas);
    }
}
