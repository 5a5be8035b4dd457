/*
 * Setter contract for a view that previews theme colors: surface colors, primary and secondary
 * text over each surface, a background color id and a swap flag. Implementers may act on only some
 * of them.
 */
package com.lorvonix.tools.themes.settings.preference.view;

public interface ThemeColors {

    void setBackgroundColorId(int id);

    void setColorPrimary(int colorPrimary);
    void setColorPrimaryDark(int colorPrimaryDark);
    void setColorPrimaryLight(int colorPrimaryLight);
    void setColorAccent(int colorAccent);

    void setTextColorPrimaryOverPrimary(int textColor);
    void setTextColorPrimaryOverPrimaryDark(int textColor);
    void setTextColorPrimaryOverPrimaryLight(int textColor);
    void setTextColorPrimaryOverAccent(int textColor);

    void setTextColorSecondaryOverPrimary(int textColor);
    void setTextColorSecondaryOverPrimaryDark(int textColor);
    void setTextColorSecondaryOverPrimaryLight(int textColor);
    void setTextColorSecondaryOverAccent(int textColor);

    void setSwapColors(boolean swap);
}
