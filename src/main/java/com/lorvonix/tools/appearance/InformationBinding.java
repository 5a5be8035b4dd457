/*
 * Binds the information screen's tabs to an InformationViewModel. Whenever the model or any of
 * three observed model fields changes, the selected-icon, icon and title id arrays are re-read and
 * passed together to BindingAdapters.setupTabs. The app bar, toolbar and pager are only looked up
 * and exposed as fields for callers to use. Setters and change callbacks just set dirty bits and
 * request a rebind, and executeBindings consumes them.
 */
package com.lorvonix.tools.appearance;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.information.InformationViewModel;

public class InformationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    /**
     * Bits: 1 for a replaced or wholly changed model, 2 for field 75, 4 for field 74, 8 for field
     * 77, and 16 for full invalidation.
     */
    private long dirtyFlags = -1L;

    private InformationViewModel model;

    private final CoordinatorLayout coordinator;
    public final TabLayout tabs;

    static {
        sViewIds = new SparseIntArray();
        // The app bar, toolbar and pager get binding indexes 2 to 4 only so they can be exposed as
        // fields; no expressions are bound to them.
        sViewIds.put(R.id.appBarLayout, 2);
        sViewIds.put(R.id.toolbar, 3);
        sViewIds.put(R.id.pager, 4);
    }

    public InformationBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local object: the model in slot 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewIds);
        this.appBar = (AppBarLayout) bindings[2];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Only the two bound views, at indexes 0 and 1, have their tags cleared after mapping.
        this.coordinator.setTag(null);
        this.pager = (android.support.v4.view.ViewPager) bindings[4];
        this.tabs = (TabLayout) bindings[1];
        this.tabs.setTag(null);
        this.toolbar = (Toolbar) bindings[3];

        // Initialization
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-invalidation bit; 16 & 31 is non-zero, so the first pass builds the
            // tabs even without a model.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            case 88:
                // Any variable id other than 88 is reported as not handled.
                setModel((InformationViewModel) variable);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    public void setModel(InformationViewModel model) {
        // Registers the model at slot 0 so its field changes arrive through onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        switch (localFieldId) {
            case 0:
                handled = onModelFieldChanged((InformationViewModel) object, fieldId);
        }
        return handled;
    }

    private boolean onModelFieldChanged(InformationViewModel model, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            // Each observed field gets its own bit, but executeBindings tests all of them with the
            // same mask, so they behave alike.
            case 75:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                break;
            case 74:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                break;
            case 77:
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                break;
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                break;
            default:
                // Changes to unlisted fields return false and cause no rebind.
                result = false;

        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing happen together under the lock, so a change during binding is
            // kept for the next pass.
            this.dirtyFlags = 0L;
        }

        InformationViewModel model = this.model;

        int modelIconIds[] = null;
        int modelTitleIds[] = null;
        int modelSelectedIconIds[] = null;

        // 31 covers all five bits, so even a lone field 74 change (bit 4) re-reads all three
        // arrays and rebuilds the tabs. A null model passes three nulls to setupTabs.
        if ((dirtyFlags & 31) != 0) {
            if (model != null) {
                modelIconIds = model.getIconIds();
                modelTitleIds = model.getTitleIds();
                modelSelectedIconIds = model.getSelectedIconIds();
            }
        }
        if ((dirtyFlags & 31) != 0) {
            BindingAdapters.setupTabs(this.tabs, modelSelectedIconIds, modelIconIds, modelTitleIds);
        }
    }

    public static InformationBinding bind(View root, DataBindingComponent bindingComponent) {
        Object tag = root.getTag();
        // The root must carry this layout's tag; otherwise a RuntimeException is thrown.
        if (!"layout/activity_information_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        } else {
            return new InformationBinding(bindingComponent, root);
        }
    }

    public final AppBarLayout appBar;
    public final ViewPager pager;
    public final Toolbar toolbar;
}
