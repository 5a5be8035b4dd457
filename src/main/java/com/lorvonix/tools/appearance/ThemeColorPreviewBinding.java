/*
 * Binds the color preview layout to a ThemeData and sets the preview text's color from the theme's
 * resolved primary text color. setSettings() or a change on the observed ThemeData sets a bit in
 * this class's own dirtyFlags and requests a rebind. executeBindings() then snapshots and clears
 * the flags and reapplies the color. The bits are 0x1 for the settings object, 0x2 for property 50
 * and 0x4 for a full refresh.
 */
package com.lorvonix.tools.appearance;

import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.themes.settings.preference.ThemeData;

public class ThemeColorPreviewBinding extends ThemePreviewBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // preview is found by id through this table and fills slot 2.
        sViewIds.put(R.id.preview, 2);
    }

    /**
     * This field is kept apart from the base class, which holds no flags. The starting -1 counts
     * as pending until invalidateAll() narrows it.
     */
    private long dirtyFlags = -1L;

    public ThemeColorPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The public constructor maps the views first, so the private one can pass typed views to
        // the base constructor, which has to run before any field is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private ThemeColorPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slot 2 the preview and slot 1 the text view; the base class stores
        // them in its final fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Together with 0x1 and 0x2 it forms the mask 0x7
                // used in executeBindings().
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        case 88 :
            setSettings((com.lorvonix.tools.themes.settings.preference.ThemeData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettings(ThemeData settings) {
        // Local id 0 routes this ThemeData's property changes to onChangeSettings().
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeSettings((com.lorvonix.tools.themes.settings.preference.ThemeData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettings(ThemeData settings, int fieldId) {
        // fieldId is a generated property id of the observed settings
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 50 maps to 0x2. Like every bit here it lies inside mask 0x7, so the color
            // is re-read and reapplied.
            case 50: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int settingsResolvedTextColorPrimary = 0;
        com.lorvonix.tools.themes.settings.preference.ThemeData settings = this.settings;

        // Every bit is in 0x7, so any pending change re-reads the color. A null settings leaves it
        // at 0, which as an ARGB int is fully transparent.
        if ((dirtyFlags & 0x7L) != 0) {

                if (settings != null) {
                    // read settings.resolvedTextColorPrimary
                    settingsResolvedTextColorPrimary = settings.getResolvedTextColorPrimary();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.textView.setTextColor(settingsResolvedTextColorPrimary);
        }
    }

}
