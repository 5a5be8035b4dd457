/*
 * A ListPreference for choosing a theme. It reads its picker options from XML attributes once, at
 * construction, and attaches its own widget layout. The options are then only exposed through
 * getters.
 */
package com.lorvonix.tools.themes.settings.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

import com.lorvonix.tools.R;

public class ThemePreference extends ListPreference {

    private int gridColumnCount;
    private boolean hasPreview;
    private String previewClass;
    /**
     * Stored as a long but read with getInt, so a value from XML cannot exceed the int range.
     */
    private long themeUpdateDelay;
    private int previewHeaderPosition;
    private int lightOrDarkAvailability;
    private int windowBackgroundColorAvailability;
    private int mainViewPrefsAvailability;


    /**
     * This is the only constructor, so instances need an AttributeSet, as when inflated from
     * preference XML.
     */
    public ThemePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void setWidgetLayout() {
        // Sets the layout shown in the widget area of this preference's row.
        setWidgetLayoutResource(R.layout.preference_material_widget_theme);
    }


    private void init(Context context, AttributeSet attrs) {
        // Attributes are read before the widget layout is set, though neither step uses the
        // other's result.
        readAttributes(context, attrs);
        setWidgetLayout();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With defStyleAttr and defStyleRes both 0, only the XML element and the current theme
        // supply values, and unset attributes fall back to the defaults below.
        TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.ThemePreference, 0, 0);

        // Defaults apply when an attribute is absent: 2 columns, no preview, header position 1,
        // delay 1000, and availabilities 2, 1 and 0.
        gridColumnCount = a.getInt(R.styleable.ThemePreference_thp_gridColumnCount, 2);
        hasPreview = a.getBoolean(R.styleable.ThemePreference_thp_hasPreview, false);
        // getString has no default, so this stays null when the attribute is unset.
        previewClass = a.getString(R.styleable.ThemePreference_thp_previewClass);
        previewHeaderPosition = a.getInt(R.styleable.ThemePreference_thp_previewHeaderPosition, 1);
        themeUpdateDelay = a.getInt(R.styleable.ThemePreference_thp_themeUpdateDelay, 1000);
        lightOrDarkAvailability = a.getInt(R.styleable.ThemePreference_thp_lightOrDarkAvailability, 2);
        windowBackgroundColorAvailability = a.getInt(R.styleable.ThemePreference_thp_windowBackgroundColorAvailability, 1);
        mainViewPrefsAvailability = a.getInt(R.styleable.ThemePreference_thp_mainViewPrefsAvailability, 0);

        // Recycling must come after every read, because the TypedArray cannot be used afterwards.
        a.recycle();
    }



    public int getGridColumnCount() {
        return gridColumnCount;
    }
    public boolean hasPreview() {
        return hasPreview;
    }
    public String getPreviewClass() {
        return previewClass;
    }
    public long getThemeUpdateDelay() {
        return themeUpdateDelay;
    }
    public int getPreviewHeaderPosition() {
        return previewHeaderPosition;
    }
    public int getLightOrDarkAvailability() {
        return lightOrDarkAvailability;
    }
    public int getWindowBackgroundColorAvailability() {
        return windowBackgroundColorAvailability;
    }
    public int getMainViewPrefsAvailability() {
        return mainViewPrefsAvailability;
    }

}
