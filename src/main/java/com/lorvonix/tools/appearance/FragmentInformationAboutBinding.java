/*
 * Binds an AboutInfo model and a click handler to the About screen's views. Setters and
 * property-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose masks they hit. The
 * AboutInfo is observed through slot 0, so a single property change refreshes one view. The
 * handler is stored without observation and applied to the three buttons, and bind() checks the
 * root tag before building the binding.
 */
package com.lorvonix.tools.appearance;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.information.AboutFragmentBase;
import com.lorvonix.tools.information.model.AboutInfo;

public class FragmentInformationAboutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps views that have an id but no binding expression to their slots 9 to 14 in the array
     * returned by mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutAbout, 9);
        viewsWithIds.put(R.id.textView3, 10);
        viewsWithIds.put(R.id.imageView3, 11);
        viewsWithIds.put(R.id.textView4, 12);
        viewsWithIds.put(R.id.textView6, 13);
        viewsWithIds.put(R.id.textView5, 14);
    }
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final android.widget.Button tertiaryButton;
    public final android.widget.ImageView logoView;
    public final android.widget.ImageView iconView;
    public final android.widget.LinearLayout aboutLayout;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.widget.TextView versionLabelView;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView5;
    public final android.widget.TextView textView6;
    public final android.widget.TextView appNameView;
    public final android.widget.TextView supportEmailView;
    public final android.widget.TextView websiteView;
    private AboutInfo info;
    private AboutFragmentBase handler;
    /**
     * Starts at -1 so every bit is set and the first rebind refreshes all views; bit 0x80 is the
     * full-invalidate bit used by invalidateAll().
     */
    private long mDirtyFlags = -1;

    public FragmentInformationAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed slot, which setInfo uses through updateRegistration(0,
        // info).
        super(bindingComponent, root, 1);
        // Fills a 15-entry array, slots 0 to 14, with views found either by binding tag or through
        // the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.primaryButton = (android.widget.Button) bindings[6];
        // The layout's binding tags are only needed to locate views, so each bound view's tag is
        // cleared; setRootTag below then tags the root with this binding.
        this.primaryButton.setTag(null);
        this.secondaryButton = (android.widget.Button) bindings[7];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (android.widget.Button) bindings[8];
        this.tertiaryButton.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[11];
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.aboutLayout = (android.widget.LinearLayout) bindings[9];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.versionLabelView = (android.widget.TextView) bindings[3];
        this.versionLabelView.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[10];
        this.textView4 = (android.widget.TextView) bindings[12];
        this.textView5 = (android.widget.TextView) bindings[14];
        this.textView6 = (android.widget.TextView) bindings[13];
        this.appNameView = (android.widget.TextView) bindings[2];
        this.appNameView.setTag(null);
        this.supportEmailView = (android.widget.TextView) bindings[5];
        this.supportEmailView.setTag(null);
        this.websiteView = (android.widget.TextView) bindings[4];
        this.websiteView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough: every mask in executeBindings() includes 0x80, so all views refresh.
            mDirtyFlags = 0x80L;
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
        // Returns false for any id other than 88 and 31, which tells the caller that this layout
        // has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 88:
                setInfo((AboutInfo) variable);
                break;
            case 31:
                setHandler((AboutFragmentBase) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(AboutInfo info) {
        // Moves the property listener from the previous info, if there is one, to the new one. Bit
        // 0x1 then refreshes every info-backed view, because each of their masks contains it.
        updateRegistration(0, info);
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 88 is the variable id that setVariable maps back to setInfo.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    public void setHandler(AboutFragmentBase handler) {

        // The handler is not observed, so only this setter marks bit 0x2.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 31 is the variable id that setVariable maps back to setHandler.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int id, final Object object, final int fieldId) {
        // Slot 0 is the only observed slot, so any other id is ignored.
        if (id == 0) {
            return onChangeInfo((AboutInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(final AboutInfo info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 89: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 73: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoVersionName = null;
        java.lang.String infoAuthor = null;
        AboutInfo info = this.info;
        java.lang.String infoCopyright = null;
        AboutFragmentBase fragmentHandler = this.handler;
        java.lang.String infoAppName = null;
        Drawable infoIcon = null;

        // 0xfd is every bit except 0x2, so a change to the handler alone skips reading info.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Example: a change to the author sets only 0x10. 0x10 & 0x91 is non-zero here, while
            // every other info mask ANDs to zero, so only the author is read and shown.
            if (((dirtyFlags & 0x91L) != 0)) {

                // With a null info every value stays null, and the setters below clear the
                // matching views.
                if (info != null) {
                    // read info.author
                    infoAuthor = info.getAuthor();
                }
            }
            if (((dirtyFlags & 0x85L) != 0)) {

                if (info != null) {
                    // read info.icon
                    infoIcon = info.getIcon();
                }
            }
            if (((dirtyFlags & 0x89L) != 0)) {

                if (info != null) {
                    // read info.appName
                    infoAppName = info.getAppName();
                }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                if (info != null) {
                    // read info.copyright
                    infoCopyright = info.getCopyright();
                }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {

                if (info != null) {
                    // read info.versionName
                    infoVersionName = info.getVersionName();
                }
            }
        }
        // All three buttons share the one handler, and a null handler removes their listeners.
        if (((dirtyFlags & 0x82L) != 0)) {

            this.primaryButton.setOnClickListener(fragmentHandler);
            this.secondaryButton.setOnClickListener(fragmentHandler);
            this.tertiaryButton.setOnClickListener(fragmentHandler);
        }
        if (((dirtyFlags & 0x85L) != 0)) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, infoIcon);
        }
        if (((dirtyFlags & 0x91L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionLabelView, infoAuthor);
        }
        if (((dirtyFlags & 0x89L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.appNameView, infoAppName);
        }
        if (((dirtyFlags & 0xc1L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.supportEmailView, infoCopyright);
        }
        if (((dirtyFlags & 0xa1L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.websiteView, infoVersionName);
        }
    }
    public static FragmentInformationAboutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Rejects a root that lacks this layout's binding tag and throws with the tag it found.
        if (!"layout/fragment_information_about_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentInformationAboutBinding(bindingComponent, view);
    }
}
