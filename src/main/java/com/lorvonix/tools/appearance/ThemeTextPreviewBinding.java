/*
 * Binds the text preview layout, whose preview container and text view are both found by id.
 * setSettings() only stores the ThemeData in the base field: it registers no observer, sets no
 * dirty bit and requests no rebind. executeBindings() just takes and clears the flags, so a pass
 * changes no view and leaves hasPendingBindings() false until new bits arrive.
 */
package com.lorvonix.tools.appearance;

import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.themes.settings.preference.ThemeData;

public class ThemeTextPreviewBinding extends ThemePreviewBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // preview and textPreview both come from this id table, in slots 1 and 2.
        sViewIds.put(R.id.preview, 1);
        sViewIds.put(R.id.textPreview, 2);
    }

    /**
     * Starts at -1, so work counts as pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public ThemeTextPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private ThemeTextPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the full-refresh bit, while onChangeSettings() uses 0x1.
                dirtyFlags = 0x2L;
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
        this.settings = settings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Reached only if something registers local field 0, which setSettings() does not do.
            return onChangeSettings((com.lorvonix.tools.themes.settings.preference.ThemeData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettings(ThemeData settings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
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
            // Clearing the flags is the whole pass; no view reads them.
            this.dirtyFlags = 0;
        }
    }

}
