/*
 * Shared base for the theme preview bindings. It stores the root, preview and text views together
 * with the ThemeData, and leaves setSettings() to each subclass.
 */
package com.lorvonix.tools.appearance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.tools.themes.settings.preference.ThemeData;

public abstract class ThemePreviewBinding extends android.databinding.ViewDataBinding  {

    protected ThemePreviewBinding(android.databinding.DataBindingComponent bindingComponent, View rootView, int localFieldCount
        , LinearLayout root, RelativeLayout preview, TextView textView) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.preview = preview;
        this.textView = textView;
    }

    /**
     * Callers can hand over the ThemeData through this type without knowing which subclass they
     * hold.
     */
    public abstract void setSettings(ThemeData settings) ;

    // views
    public final LinearLayout root;
    public final RelativeLayout preview;
    public final TextView textView;
    // variables
    protected ThemeData settings;

}
