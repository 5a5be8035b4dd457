/*
 * Binds a bottom bar layout to a BottomSheetSettings object and a BottomSheetFragment. The
 * settings' handle visibility, expanded flag and state are pushed to the root through
 * BindingAdapters, the handle flag also shows or hides the overlay image, and taps on the root go
 * to the fragment. Setters and property-change callbacks only OR bits into dirtyFlags and request
 * a rebind. executeBindings() later takes and clears those bits under the object's lock and
 * updates only the views whose masks match. The constructor maps the views before invalidateAll()
 * queues the first full pass.
 */
package com.lorvonix.tools.appearance;

import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.tools.bottomsheet.BottomSheetFragment;
import com.lorvonix.tools.bottomsheet.BottomSheetSettings;

public class BottomBarBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = null;
    }
    // views
    public final LinearLayoutCompat root;
    private final ImageView overlay;
    // variables
    private BottomSheetSettings settings;
    private BottomSheetFragment fragment;
    /**
     * Created the first time a fragment is bound and reused on later passes, so a rebind does not
     * allocate a new listener.
     */
    private BottomBarBinding.BottomBarClickListener bottomBarClickListener;

    /**
     * All bits are set until invalidateAll() narrows them to 0x20.
     */
    private long dirtyFlags = -1L;
    public BottomBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; only settings, at local id 0, is observed.
        super(bindingComponent, root, 1);
        // Two slots come back: [0] is the root layout and [1] is the overlay image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewIds);
        this.root = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.root.setTag(null);
        this.overlay = (android.widget.ImageView) bindings[1];
        this.overlay.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings(). The overlay's fixed alpha is applied only on this
                // refresh.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the starting value of -1 before
            // invalidateAll() runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 88 are the variable ids for fragment and settings. An unknown id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        switch(variableId) {
        case 2 :
            setFragment((com.lorvonix.tools.bottomsheet.BottomSheetFragment) variable);
            return true;
        case 88 :
            setSettings((com.lorvonix.tools.bottomsheet.BottomSheetSettings) variable);
            return true;
        }
        return false;
    }

    public void setSettings(BottomSheetSettings settings) {
        // Registering under local id 0 routes property changes on this settings object to
        // onFieldChange() and then to onChangeSettings().
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized(this) {
            // Bit 0x1 is in the 0x25, 0x29 and 0x31 masks, so a new settings object re-reads and
            // reapplies all three sheet properties and the overlay visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setFragment(BottomSheetFragment fragment) {
        // The fragment is not observed, so only this setter marks it. Bit 0x2 matches only the
        // 0x22 mask, which rebuilds the click listener.
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false, and no rebind is requested.
        switch (localFieldId) {
        case 0 :
            return onChangeSettings((com.lorvonix.tools.bottomsheet.BottomSheetSettings) object, fieldId);
        }
        return false;
    }
    /**
     * Ids 15, 16 and 17 map to bits 0x4, 0x8 and 0x10. These drive handleVisible, expanded and state in
     * executeBindings(). Id 0, the whole object, sets 0x1.
     */
    private boolean onChangeSettings(BottomSheetSettings settings, int fieldId) {
        // fieldId is a generated property id of the observed settings
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Unlisted property ids leave the flags unchanged and return false, so no pass is
        // scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives during this pass
        // sets fresh bits and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when settings or fragment is null: handle
        // hidden (GONE), not expanded, state 0 and no click listener.
        boolean settingsHandleVisible = false;
        // The fields are read into locals once, so every view in this pass sees the same settings
        // and fragment even if a setter runs meanwhile.
        com.lorvonix.tools.bottomsheet.BottomSheetSettings settings = this.settings;
        com.lorvonix.tools.bottomsheet.BottomSheetFragment fragment = this.fragment;
        int viewVISIBLEViewGONE = 0;
        boolean settingsExpanded = false;
        com.lorvonix.tools.appearance.BottomBarBinding.BottomBarClickListener fragmentOnBottomBarClickFragment = null;
        int settingsState = 0;

        // 0x3d gathers every bit that needs a settings read (0x1, 0x4, 0x8, 0x10, 0x20). Example:
        // setFragment() alone leaves the flags at 0x2, 0x2 & 0x3d is 0, so no getter runs and only
        // the 0x22 branches act.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x25 covers the object, handleVisible (0x4) and a full refresh. Example: a change to
            // property 15 alone sets 0x4, which matches here but not 0x29 or 0x31, so expanded and
            // state are not re-read.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (settings != null) {
                        // read settings.handleVisible
                        settingsHandleVisible = settings.isHandleVisible();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(settingsHandleVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read settings.handleVisible ? View.VISIBLE : View.GONE
                    viewVISIBLEViewGONE = ((settingsHandleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x29 covers the object, expanded (0x8) and a full refresh.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (settings != null) {
                        // read settings.expanded
                        settingsExpanded = settings.isExpanded();
                    }
            }
            // 0x31 covers the object, state (0x10) and a full refresh.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (settings != null) {
                        // read settings.state
                        settingsState = settings.getState();
                    }
            }
        }
        // With a null fragment this branch is skipped and the listener stays null. The root's
        // click handler is then removed at the 0x22 step below.
        if ((dirtyFlags & 0x22L) != 0) {

                if (fragment != null) {
                    // read fragment::onBottomBarClick
                    fragmentOnBottomBarClickFragment = (((bottomBarClickListener == null) ? (bottomBarClickListener = new BottomBarClickListener()) : bottomBarClickListener).setFragment(fragment));
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // The same handleVisible flag sets the sheet collapsible and the overlay visibility, so
                // both stay in step.
                com.lorvonix.tools.appearance.BindingAdapters.setSheetCollapsible(this.root, settingsHandleVisible);
            this.overlay.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                this.root.setOnClickListener(fragmentOnBottomBarClickFragment);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                // The expanded value is the argument passed as the sheet's hideable setting.
                com.lorvonix.tools.appearance.BindingAdapters.setSheetHideable(this.root, settingsExpanded);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                com.lorvonix.tools.appearance.BindingAdapters.setSheetState(this.root, settingsState);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                this.overlay.setAlpha(97);
        }
    }
    // Listener Stub Implementations
    public static class BottomBarClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the fragment whose onBottomBarClick receives taps on the root.
         */
        private BottomSheetFragment fragment;

        /**
         * Returns this only when a fragment is given. The result can go straight to
         * setOnClickListener, and a null fragment yields no listener.
         */
        public BottomBarBinding.BottomBarClickListener setFragment(BottomSheetFragment fragment) {
            this.fragment = fragment;
            return ((fragment == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this file, setFragment() is called only after a non-null check, so the field
            // is set before any tap reaches here.
            this.fragment.onBottomBarClick(arg0);
        }
    }
    public static BottomBarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. A different tag or a missing one (getTag() null
        // makes equals false) throws before any binding is built.
        if (!"layout/bottombar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomBarBinding(bindingComponent, view);
    }
    }
