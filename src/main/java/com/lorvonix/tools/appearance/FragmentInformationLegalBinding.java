/*
 * Binds a LegalFragment as the click listener for two buttons and the license text, and fills the
 * author line from string resources. The fragment sits in an unobserved field, so only
 * setLegalInfo marks it dirty, with bit 0x1; bit 0x2 marks a full invalidate. executeBindings
 * takes and clears those bits and applies only the work their masks cover.
 */
package com.lorvonix.tools.appearance;

import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.information.legal.LegalFragment;

public class FragmentInformationLegalBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Filled by the static block near the end of the class. That block runs at class
     * initialization, before any constructor reads the map.
     */
    private static final SparseIntArray viewsWithIds;

    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final android.widget.TextView authorView;
    public final android.widget.TextView licenseView;
    public final android.widget.TextView materialIconsLinkView;
    public final android.support.v4.widget.NestedScrollView contentScrollView;
    private LegalFragment legalInfo;
    private long mDirtyFlags = -1;

    public FragmentInformationLegalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observables: the fragment is stored but never observed, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Six slots. Slot 5 comes from the id map, so materialIconsLinkView is located by id and
        // nothing below binds to it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.primaryButton = (android.widget.Button) bindings[2];
        this.primaryButton.setTag(null);
        this.secondaryButton = (android.widget.Button) bindings[1];
        this.secondaryButton.setTag(null);
        this.contentScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.contentScrollView.setTag(null);
        this.authorView = (android.widget.TextView) bindings[3];
        this.authorView.setTag(null);
        this.licenseView = (android.widget.TextView) bindings[4];
        this.licenseView.setTag(null);
        this.materialIconsLinkView = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks in executeBindings include 0x2, so a full invalidate reapplies the
            // listeners and the author text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 31:
                setLegalInfo((LegalFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLegalInfo(LegalFragment legalInfo) {

        this.legalInfo = legalInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 31 is the variable id that setVariable maps back to this setter.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int id, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegalFragment legalFragment = this.legalInfo;

        // This block runs when the fragment was replaced or on a full invalidate; a null fragment
        // clears all three listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            this.primaryButton.setOnClickListener(legalFragment);
            this.secondaryButton.setOnClickListener(legalFragment);
            this.licenseView.setOnClickListener(legalFragment);
        }
        // The author line depends only on resources, so it is rebuilt only on a full invalidate.
        // The suffix string is the format pattern and the author string fills its placeholder; a
        // pattern without a placeholder yields the suffix unchanged.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, String.format(this.authorView.getResources().getString(R.string.information_legal_materialdesignicons_author_suffix),
                    this.authorView.getResources().getString(R.string.information_legal_materialdesignicons_author)));
        }
    }
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txtMaterialIconsLicense, 5);
    }
    public static FragmentInformationLegalBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/fragment_information_legal_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentInformationLegalBinding(bindingComponent, view);
    }
}
