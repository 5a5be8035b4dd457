/*
 * Binds a ThemeData settings object and a ThemePreferenceActivity to the appearance tab. It shows
 * or hides option rows and title labels based on bit masks read from the settings, checks radio
 * buttons and a switch from single-value properties, and forwards row clicks and check changes to
 * the activity. Setters and property-change notifications set bits in one shared dirty mask under
 * the object's lock. executeBindings takes and clears that mask, recomputes only the blocks whose
 * bits are set, and writes the results to the views. Listeners are attached only during the full
 * rebind that invalidateAll requests, and the constructor triggers that rebind.
 */
package com.lorvonix.tools.appearance;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.tools.bits.BitCounter;
import com.lorvonix.tools.themes.settings.preference.ThemeData;
import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity;
import com.lorvonix.tools.ui.widgets.color.ColorView;

/**
 * Implements both callback listener interfaces so that each wrapped listener created in the
 * constructor calls back into this object with its own numeric source id.
 */
public class AppearanceTabBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnClickListener.Listener  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 20 to 27 of the bindings array, so mapBindings can place views
     * that carry no binding tag; the slot numbers must stay in step with the ColorView assignments
     * in the constructor.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(com.lorvonix.nightmode.R.id.viewLdLight, 20);
        sViewIds.put(com.lorvonix.nightmode.R.id.viewLdDark, 21);
        sViewIds.put(com.lorvonix.nightmode.R.id.viewLdAuto, 22);
        sViewIds.put(com.lorvonix.nightmode.R.id.viewWndBkgTransparent, 23);
        sViewIds.put(com.lorvonix.nightmode.R.id.viewWndBkgDark, 24);
        sViewIds.put(com.lorvonix.nightmode.R.id.viewWndBkgPrimary, 25);
        sViewIds.put(com.lorvonix.nightmode.R.id.viewWndBkgLight, 26);
        sViewIds.put(com.lorvonix.nightmode.R.id.viewMVSwapColors, 27);
    }

    /**
     * Bit set of pending changes. 0x1 means the settings object was replaced, and 0x2 the
     * activity. 0x4 is borderWidth, 0x8 strokeWidth, 0x10 shadowSize, 0x20 variant, 0x40
     * elevation and 0x80 highlighted. 0x100 forces a full rebind, including listener attachment.
     * Higher bits are used only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Title labels and row layouts whose visibility executeBindings sets; the row layouts also
     * receive the click listeners during a full rebind.
     */
    private final TextView textViewLdTitle;
    private final RelativeLayout layoutWndBkgDark;
    private final RelativeLayout layoutWndBkgPrimary;
    private final RelativeLayout layoutWndBkgLight;
    private final TextView textViewMvTitle;
    private final RelativeLayout layoutSwapColors;
    private final RelativeLayout layoutLdLight;
    private final RelativeLayout layoutLdDark;
    private final RelativeLayout layoutLdAuto;
    private final TextView textViewWndBkgTitle;
    private final RelativeLayout layoutWndBkgTransparent;

    /**
     * Observed object, registered at local field id 0 by setSettings so that its property changes
     * reach onFieldChange; null is allowed, and every property then reads as 0 or false.
     */
    private ThemeData settings;
    
    /**
     * Not observed; the callback methods read this field at event time, so replacing it redirects
     * later clicks without attaching the listeners again.
     */
    private ThemePreferenceActivity activity;

    /**
     * Checked from strokeWidth (Auto, Dark, Light) and from variant (the four window background
     * radios) during executeBindings.
     */
    public final AppCompatRadioButton radioButtonAuto;
    public final AppCompatRadioButton radioButtonDark;
    public final AppCompatRadioButton radioButtonLight;
    public final AppCompatRadioButton radioButtonWndBkgDark;
    public final AppCompatRadioButton radioButtonWndBkgLight;
    public final AppCompatRadioButton radioButtonWndBkgPrimary;
    public final AppCompatRadioButton radioButtonWndBkgTransparent;
    public final NestedScrollView scrollView;

    /**
     * Checked from settings.highlighted; its check changes go to applySwapColors.
     */
    public final SwitchCompat switchSwapColors;
    /**
     * Found through the sViewIds mapping rather than by tag; executeBindings never writes to them.
     */
    public final ColorView colorViewLight;
    public final ColorView colorViewDark;
    public final ColorView colorViewAuto;
    public final ColorView colorViewSwap;
    public final ColorView colorViewDarkPrimary;
    public final ColorView colorViewLightPrimary;
    public final ColorView colorViewPrimary;
    public final ColorView colorViewTransparent;

    /**
     * Each wrapper carries this binding and a source id. In the code shown, click wrappers use the
     * odd ids 1 to 15 and checked-change wrappers the even ids 2 to 16; the ids must match the
     * cases in the two callback methods.
     */
    private final View.OnClickListener mCallback15;
    private final CompoundButton.OnCheckedChangeListener mCallback16;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final CompoundButton.OnCheckedChangeListener mCallback8;
    private final CompoundButton.OnCheckedChangeListener mCallback14;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback11;
    private final CompoundButton.OnCheckedChangeListener mCallback12;
    private final CompoundButton.OnCheckedChangeListener mCallback10;
    private final CompoundButton.OnCheckedChangeListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final CompoundButton.OnCheckedChangeListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    private final View.OnClickListener mCallback3;

    /**
     * Resolves every view into a fixed array slot, clears the binding tags, creates the callback
     * wrappers and then requests a full rebind. The rebind must come last so that executeBindings
     * sees all final fields assigned.
     */
    @SuppressWarnings("unchecked")
    public AppearanceTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed local fields; only the settings object is
        // observed, at index 0.
        super(bindingComponent, root, 1);
        // The array has 28 slots: 0 to 19 come from binding tags in the layout, and 20 to 27 come
        // from the sViewIds id mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewIds);
        this.textViewLdTitle = (TextView) bindings[1];
        // Clearing the tag that mapBindings used to find this view leaves the view's tag free for
        // other uses.
        this.textViewLdTitle.setTag(null);
        this.layoutWndBkgDark = (RelativeLayout) bindings[11];
        this.layoutWndBkgDark.setTag(null);
        this.layoutWndBkgPrimary = (RelativeLayout) bindings[13];
        this.layoutWndBkgPrimary.setTag(null);
        this.layoutWndBkgLight = (RelativeLayout) bindings[15];
        this.layoutWndBkgLight.setTag(null);
        this.textViewMvTitle = (TextView) bindings[17];
        this.textViewMvTitle.setTag(null);
        this.layoutSwapColors = (RelativeLayout) bindings[18];
        this.layoutSwapColors.setTag(null);
        this.layoutLdLight = (RelativeLayout) bindings[2];
        this.layoutLdLight.setTag(null);
        this.layoutLdDark = (RelativeLayout) bindings[4];
        this.layoutLdDark.setTag(null);
        this.layoutLdAuto = (RelativeLayout) bindings[6];
        this.layoutLdAuto.setTag(null);
        this.textViewWndBkgTitle = (TextView) bindings[8];
        this.textViewWndBkgTitle.setTag(null);
        this.layoutWndBkgTransparent = (RelativeLayout) bindings[9];
        this.layoutWndBkgTransparent.setTag(null);
        this.radioButtonAuto = (AppCompatRadioButton) bindings[7];
        this.radioButtonAuto.setTag(null);
        this.radioButtonDark = (AppCompatRadioButton) bindings[5];
        this.radioButtonDark.setTag(null);
        this.radioButtonLight = (AppCompatRadioButton) bindings[3];
        this.radioButtonLight.setTag(null);
        this.radioButtonWndBkgDark = (AppCompatRadioButton) bindings[12];
        this.radioButtonWndBkgDark.setTag(null);
        this.radioButtonWndBkgLight = (AppCompatRadioButton) bindings[16];
        this.radioButtonWndBkgLight.setTag(null);
        this.radioButtonWndBkgPrimary = (AppCompatRadioButton) bindings[14];
        this.radioButtonWndBkgPrimary.setTag(null);
        this.radioButtonWndBkgTransparent = (AppCompatRadioButton) bindings[10];
        this.radioButtonWndBkgTransparent.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.switchSwapColors = (SwitchCompat) bindings[19];
        this.switchSwapColors.setTag(null);
        // These views were located by id, not by tag, so there is no tag to clear.
        this.colorViewLight = (ColorView) bindings[20];
        this.colorViewDark = (ColorView) bindings[21];
        this.colorViewAuto = (ColorView) bindings[22];
        this.colorViewSwap = (ColorView) bindings[27];
        this.colorViewDarkPrimary = (ColorView) bindings[24];
        this.colorViewLightPrimary = (ColorView) bindings[26];
        this.colorViewPrimary = (ColorView) bindings[25];
        this.colorViewTransparent = (ColorView) bindings[23];
        // Associates the root view with this binding so that it can be found again from the root.
        setRootTag(root);
        // Wrappers are built after the views but are attached only later, when executeBindings
        // runs with the 0x100 bit set.
        this.mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 15);
        this.mCallback16 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 16);
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 13);
        this.mCallback8 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 8);
        this.mCallback14 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 14);
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.mCallback12 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 12);
        this.mCallback10 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 10);
        this.mCallback2 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 2);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback6 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 6);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback4 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 4);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x100 alone. That is enough, because every block mask in
     * executeBindings includes 0x100, and 0x100 is also the only condition for attaching the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        // Lock on this, shared with every other mDirtyFlags access, so a flag written from another
        // thread is not lost between read and write.
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    /**
     * Returns true from the moment any bit is set until executeBindings clears the mask, including
     * right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. It returns false for any other id so the caller
     * knows that nothing was bound; a value of the wrong type for 88 or 2 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case 88 :
                setSettings((ThemeData) variable);
                break;
        
            case 2 :
                setActivity((ThemePreferenceActivity) variable);
                break;
        
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Moves the observation from the old settings object to the new one, then marks 0x1, which
     * every settings block in executeBindings includes, so all views derived from the settings
     * refresh on the next pass.
     */
    public void setSettings(ThemeData settings) {
        // Must come before the field assignment so that the registration tracks the object
        // actually stored at local id 0.
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the settings variable itself was replaced.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    /**
     * The 0x2 bit set here appears in none of the block masks tested by executeBindings, so
     * replacing the activity schedules a pass but changes no view; the callbacks pick up the new
     * field when the next event arrives.
     */
    public void setActivity(ThemePreferenceActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observed object reports a change. Only local id 0, the
     * settings, is handled, and a true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettings((ThemeData) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the settings object into its dirty bit. Field id 0 stands for the
     * whole object and maps to 0x1. For example, 38 sets 0x4, which the 0x105 borderWidth block
     * then picks up. An unknown id returns false and causes no rebind.
     */
    private boolean onChangeSettings(ThemeData settings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bits are ORed in, so several property changes before the next pass accumulate into a
            // single pass.
            case 38: {
                    synchronized (this) {
                            mDirtyFlags |= 0x4L;
                    }
                return true;
            }
            case 39: {
                    synchronized (this) {
                            mDirtyFlags |= 0x40L;
                    }
                return true;
            }
            case 40: {
                    synchronized (this) {
                            mDirtyFlags |= 0x80L;
                    }
                return true;
            }
            case 41: {
                    synchronized (this) {
                            mDirtyFlags |= 0x20L;
                    }
                return true;
            }
            case 85: {
                    synchronized (this) {
                            mDirtyFlags |= 0x8L;
                    }
                return true;
            }
            case 90: {
                    synchronized (this) {
                            mDirtyFlags |= 0x10L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes the mask, derives booleans and visibilities only for the
     * dirty blocks, records each branch outcome as a bit above 0x100, and then writes views gated
     * by the same masks.
     */
    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step; a change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // low bits: which inputs changed (0x100 = everything);
        // higher bits: which way each condition went during this pass
        final ThemeData settings = this.settings;
        // The zero and false defaults only satisfy definite assignment; each value reaches a view
        // only under the mask that computes it.
        boolean shadowBit2Set = false;
        boolean shadowBit8Set = false;
        final ThemePreferenceActivity activity = this.activity;
        boolean strokeWidthIs2 = false;
        int elevationBit1Visibility = 0;
        int settingsBorderWidth = 0;
        boolean shadowOtherThan2 = false;
        int borderWidthBit2Visibility = 0;
        int elevationSetVisibility = 0;
        boolean shadowOtherThan4 = false;
        boolean borderWidthOtherThan2 = false;
        int borderWidthBit1Visibility = 0;
        boolean borderWidthOtherThan1 = false;
        boolean shadowBit4Set = false;
        int borderWidthBit4Visibility = 0;
        boolean shadowOtherThan1 = false;
        boolean borderWidthBit4Set;
        boolean variantIs0;
        boolean strokeWidthIs0;
        int borderWidthCountVisibility;
        boolean variantIs2;
        boolean strokeWidthIs1;
        boolean variantIs1;
        boolean borderWidthBit1Set;
        boolean settingsHighlighted;
        boolean shadowBit1Set;
        boolean borderWidthBit2Set;
        int settingsShadowSize;
        int shadowSizeCountVisibility;
        boolean variantIs3;

        // 0x1fd covers every settings-related bit and full rebind, and leaves out only 0x2; when
        // none of these bits is set, the outer else supplies the defaults.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // 0x105 means the settings object, borderWidth or a full rebind. Each property block
            // below tests the same three-part pattern with its own bit.
            if ((dirtyFlags & 0x105L) != 0) {

                // With null settings, borderWidth stays 0, so the title and all three
                // light-or-dark rows end up hidden.
                if (settings != null) {
                    // read settings.borderWidth
                    settingsBorderWidth = settings.getBorderWidth();
                }
                // Bits 1, 2 and 4 belong to the light, dark and auto rows.
                borderWidthBit4Set = (settingsBorderWidth & 4) != 0;
                borderWidthBit1Set = (settingsBorderWidth & 1) != 0;
                borderWidthBit2Set = (settingsBorderWidth & 2) != 0;
                // The title is shown only when more than one bit is set. For example, borderWidth
                // 5 (bits 1 and 4) counts 2, so the title is visible. With 4 alone the count is
                // 1, so it is hidden.
                boolean borderWidthMultiple = BitCounter.countSetBits(settingsBorderWidth) > 1;
                // The mask test repeats the enclosing condition and so always passes here; what
                // matters is which of the two branch bits is recorded.
                if ((dirtyFlags & 0x105L) != 0) {
                    if (borderWidthBit4Set) {
                        // 0x4000000000000 later gates the computation of borderWidthOtherThan4.
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (borderWidthBit1Set) {
                        // 0x40000 later gates the computation of borderWidthOtherThan1.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (borderWidthBit2Set) {
                        // 0x10000000000 later gates the computation of borderWidthOtherThan2.
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (borderWidthMultiple) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // For example, borderWidth 3 counts two set bits, giving VISIBLE; borderWidth 0
                // counts zero, giving GONE.
                borderWidthCountVisibility = borderWidthMultiple ? View.VISIBLE : View.GONE;
            } else {
                // Block not dirty: placeholder values, which are never written to a view because
                // the view writes use the same 0x105 test.
                borderWidthBit4Set = false;
                settingsBorderWidth = 0;
                borderWidthBit2Set = false;
                borderWidthBit1Set = false;
                borderWidthCountVisibility = 0;
            }
            // 0x141 covers the settings object, elevation and full rebind.
            if ((dirtyFlags & 0x141L) != 0) {
                int settingsElevation;
                if (settings != null) {
                    // read settings.elevation
                    settingsElevation = settings.getElevation();
                } else {
                    // Null settings give elevation 0, which hides both the title and the swap
                    // colors row.
                    settingsElevation = 0;
                }
                boolean elevationBit1Set = (settingsElevation & 1) != 0;
                // Any non-zero elevation shows the title. Only an odd value, with bit 1 set,
                // shows the swap colors row.
                boolean elevationSet = settingsElevation != 0;
                if ((dirtyFlags & 0x141L) != 0) {
                    if (elevationSet) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // For example, elevation 2 shows the title but hides the swap row, while elevation
                // 3 shows both.
                elevationSetVisibility = elevationSet ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x141L) != 0) {
                    if (elevationBit1Set) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                elevationBit1Visibility = elevationBit1Set ? View.VISIBLE : View.GONE;
            }
            // 0x111 covers the settings object, shadowSize and full rebind; the four low bits
            // drive the four window background rows.
            if ((dirtyFlags & 0x111L) != 0) {
                if (settings != null) {
                    // read settings.shadowSize
                    settingsShadowSize = settings.getShadowSize();
                } else {
                    // Null settings give 0, so every row and the title are hidden.
                    settingsShadowSize = 0;
                }
                shadowBit1Set = (settingsShadowSize & 1) != 0;
                shadowBit8Set = (settingsShadowSize & 8) != 0;
                shadowBit2Set = (settingsShadowSize & 2) != 0;
                // Same rule as for borderWidth: the title is visible only when two or more
                // shadowSize bits are set.
                boolean shadowSizeMultiple = BitCounter.countSetBits(settingsShadowSize) > 1;
                shadowBit4Set = (settingsShadowSize & 4) != 0;
                if ((dirtyFlags & 0x111L) != 0) {
                    if (shadowBit1Set) {
                        // 0x400000000 later gates shadowOtherThan1.
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (shadowBit8Set) {
                        // 0x100000000000 later gates shadowOtherThan8, which is computed inline.
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (shadowBit2Set) {
                        // 0x1000000000 later gates shadowOtherThan2.
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if (shadowSizeMultiple) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    // 0x4000000000 later gates shadowOtherThan4.
                    if (shadowBit4Set) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // For example, shadowSize 8 has one set bit, so the window background title is
                // GONE.
                shadowSizeCountVisibility = shadowSizeMultiple ? View.VISIBLE : View.GONE;
            } else {
                // The other shadow bit booleans keep their false initializers.
                shadowBit1Set = false;
                settingsShadowSize = 0;
                shadowSizeCountVisibility = 0;
            }
            // Read only when 0x181 (settings object, highlighted or full rebind) is set; with null
            // settings, the value is false and the switch becomes unchecked.
            if ((dirtyFlags & 0x181L) != 0 && settings != null) {
                // read settings.highlighted
                settingsHighlighted = settings.isHighlighted();
            } else {
                settingsHighlighted = false;
            }
            // 0x109 means the settings object, strokeWidth or a full rebind. Values other than 0,
            // 1 or 2 leave all three border radios unchecked.
            if ((dirtyFlags & 0x109L) != 0) {
                int settingsStrokeWidth;
                if (settings != null) {
                    // read settings.strokeWidth
                    settingsStrokeWidth = settings.getStrokeWidth();
                } else {
                    settingsStrokeWidth = 0;
                }
                // These are exact comparisons, so at most one of the three can be true.
                boolean isStrokeWidth1 = settingsStrokeWidth == 1;
                boolean isStrokeWidth2 = settingsStrokeWidth == 2;
                boolean isStrokeWidth0 = settingsStrokeWidth == 0;
                if ((dirtyFlags & 0x109L) != 0) {
                    if (isStrokeWidth1) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if (isStrokeWidth2) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    if (isStrokeWidth0) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                strokeWidthIs1 = isStrokeWidth1;
                strokeWidthIs2 = isStrokeWidth2;
                strokeWidthIs0 = isStrokeWidth0;
            } else {
                // strokeWidthIs2 keeps its false initializer on this path.
                strokeWidthIs0 = false;
                strokeWidthIs1 = false;
            }
            // 0x121 covers the settings object, variant and full rebind.
            if ((dirtyFlags & 0x121L) != 0) {
                int settingsVariant;
                if (settings != null) {
                    // read settings.variant
                    settingsVariant = settings.getVariant();
                } else {
                    // Null settings give variant 0, which checks Transparent. In the same way,
                    // strokeWidth 0 checks Auto, so null settings still leave one radio checked in
                    // each group.
                    settingsVariant = 0;
                }
                // These are exact matches, so a variant of 4 or more checks none of the four
                // radios.
                boolean isVariant2 = settingsVariant == 2;
                boolean isVariant1 = settingsVariant == 1;
                boolean isVariant0 = settingsVariant == 0;
                boolean isVariant3 = settingsVariant == 3;
                if ((dirtyFlags & 0x121L) != 0) {
                    if (isVariant2) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (isVariant1) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (isVariant0) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    if (isVariant3) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                variantIs1 = isVariant1;
                variantIs3 = isVariant3;
                variantIs0 = isVariant0;
                variantIs2 = isVariant2;
            } else {
                variantIs1 = false;
                variantIs3 = false;
                variantIs2 = false;
                variantIs0 = false;
            }
        } else {
            // None of the settings bits is dirty, so every derived value takes a placeholder and
            // no settings-driven view is touched below.
            shadowBit4Set = false;
            variantIs1 = false;
            shadowBit2Set = false;
            borderWidthCountVisibility = 0;
            borderWidthBit4Set = false;
            shadowBit8Set = false;
            strokeWidthIs1 = false;
            settingsBorderWidth = 0;
            variantIs3 = false;
            strokeWidthIs2 = false;
            settingsHighlighted = false;
            elevationBit1Visibility = 0;
            strokeWidthIs0 = false;
            variantIs2 = false;
            variantIs0 = false;
            elevationSetVisibility = 0;
            borderWidthBit1Set = false;
            settingsShadowSize = 0;
            shadowSizeCountVisibility = 0;
            borderWidthBit2Set = false;
            shadowBit1Set = false;
        }
        // an option is only shown when at least one other option is available too
        if ((dirtyFlags & 0x40000L) != 0) {
            // Masking off bit 1 leaves the other bits. For example, borderWidth 3 gives 3 & ~1 =
            // 2, which is non-zero, so another option exists.
            borderWidthOtherThan1 = (settingsBorderWidth & ~1) != 0;
        }
        // The same test written inline. It is true only when bit 8 was recorded as set and some
        // other shadowSize bit is present, for example 9 & ~8 = 1.
        boolean shadowOtherThan8 = (dirtyFlags & 0x100000000000L) != 0 && (settingsShadowSize & ~8) != 0;
        if ((dirtyFlags & 0x400000000L) != 0) {
            // For example, shadowSize 1 alone gives 0, so the transparent row is hidden.
            shadowOtherThan1 = (settingsShadowSize & ~1) != 0;
        }
        if ((dirtyFlags & 0x10000000000L) != 0) {
            borderWidthOtherThan2 = (settingsBorderWidth & ~2) != 0;
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
            shadowOtherThan4 = (settingsShadowSize & ~4) != 0;
        }
        // For example, borderWidth 6 gives 6 & ~4 = 2, so the auto row can be shown.
        boolean borderWidthOtherThan4 = (dirtyFlags & 0x4000000000000L) != 0 && (settingsBorderWidth & ~4) != 0;
        if ((dirtyFlags & 0x1000000000L) != 0) {
            shadowOtherThan2 = (settingsShadowSize & ~2) != 0;
        }
        // A row needs both conditions: its own bit is set and another bit is set. These resets
        // cover a stale "other" value left from a pass in which the branch bit was not set.
        // Example for borderWidth 4: bit 4 is set but 4 & ~4 = 0, so the auto row stays hidden. Only
        // one option means nothing to choose.
        if ((dirtyFlags & 0x105L) != 0) {
            if (!borderWidthBit1Set) {
                borderWidthOtherThan1 = false;
            }
            if (!borderWidthBit2Set) {
                borderWidthOtherThan2 = false;
            }
            if (!borderWidthBit4Set) {
                borderWidthOtherThan4 = false;
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (borderWidthOtherThan1) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (borderWidthOtherThan2) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (borderWidthOtherThan4) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            // The light, dark and auto rows map to borderWidth bits 1, 2 and 4 in that order.
            borderWidthBit1Visibility = borderWidthOtherThan1 ? View.VISIBLE : View.GONE;
            borderWidthBit2Visibility = borderWidthOtherThan2 ? View.VISIBLE : View.GONE;
            borderWidthBit4Visibility = borderWidthOtherThan4 ? View.VISIBLE : View.GONE;
        }
        int shadowBit4Visibility;
        int shadowBit1Visibility;
        int shadowBit8Visibility;
        int shadowBit2Visibility;
        // Same two-condition rule for the window background rows. For example, shadowSize 9 shows
        // transparent (9 & ~1 = 8) and light (9 & ~8 = 1), hides dark and primary, and shows the
        // title.
        if ((dirtyFlags & 0x111L) != 0) {
            if (!shadowBit1Set) {
                shadowOtherThan1 = false;
            }
            if (!shadowBit2Set) {
                shadowOtherThan2 = false;
            }
            if (!shadowBit4Set) {
                shadowOtherThan4 = false;
            }
            if (!shadowBit8Set) {
                shadowOtherThan8 = false;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (shadowOtherThan1) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (shadowOtherThan2) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (shadowOtherThan4) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (shadowOtherThan8) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            shadowBit4Visibility = shadowOtherThan4 ? View.VISIBLE : View.GONE;
            shadowBit1Visibility = shadowOtherThan1 ? View.VISIBLE : View.GONE;
            shadowBit8Visibility = shadowOtherThan8 ? View.VISIBLE : View.GONE;
            shadowBit2Visibility = shadowOtherThan2 ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders for a pass in which shadowSize is not dirty; the 0x111 test below keeps
            // them from reaching the views.
            shadowBit1Visibility = 0;
            shadowBit2Visibility = 0;
            shadowBit4Visibility = 0;
            shadowBit8Visibility = 0;
        }
        // Writes the light-or-dark title and rows together, under the same mask used to compute
        // them.
        if ((dirtyFlags & 0x105L) != 0) {
            this.textViewLdTitle.setVisibility(borderWidthCountVisibility);
            this.layoutLdLight.setVisibility(borderWidthBit1Visibility);
            this.layoutLdDark.setVisibility(borderWidthBit2Visibility);
            this.layoutLdAuto.setVisibility(borderWidthBit4Visibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // The window background rows: transparent is bit 1, dark bit 2, primary bit 4 and
            // light bit 8.
            this.layoutWndBkgDark.setVisibility(shadowBit2Visibility);
            this.layoutWndBkgPrimary.setVisibility(shadowBit4Visibility);
            this.layoutWndBkgLight.setVisibility(shadowBit8Visibility);
            this.textViewWndBkgTitle.setVisibility(shadowSizeCountVisibility);
            this.layoutWndBkgTransparent.setVisibility(shadowBit1Visibility);
        }
        // Only invalidateAll sets 0x100, so listeners are attached during the constructor's first
        // pass and then again only on a later invalidateAll; setSettings never reattaches them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.layoutWndBkgDark.setOnClickListener(mCallback9);
            this.layoutWndBkgPrimary.setOnClickListener(mCallback11);
            this.layoutWndBkgLight.setOnClickListener(mCallback13);
            this.layoutSwapColors.setOnClickListener(mCallback15);
            this.layoutLdLight.setOnClickListener(mCallback1);
            this.layoutLdDark.setOnClickListener(mCallback3);
            this.layoutLdAuto.setOnClickListener(mCallback5);
            this.layoutWndBkgTransparent.setOnClickListener(mCallback7);
            this.radioButtonAuto.setOnCheckedChangeListener(mCallback6);
            this.radioButtonDark.setOnCheckedChangeListener(mCallback4);
            this.radioButtonLight.setOnCheckedChangeListener(mCallback2);
            this.radioButtonWndBkgDark.setOnCheckedChangeListener(mCallback10);
            this.radioButtonWndBkgLight.setOnCheckedChangeListener(mCallback14);
            this.radioButtonWndBkgPrimary.setOnCheckedChangeListener(mCallback12);
            this.radioButtonWndBkgTransparent.setOnCheckedChangeListener(mCallback8);
            this.switchSwapColors.setOnCheckedChangeListener(mCallback16);
        }
        // The title follows any non-zero elevation, and the swap colors row follows only an odd
        // elevation.
        if ((dirtyFlags & 0x141L) != 0) {
            this.textViewMvTitle.setVisibility(elevationSetVisibility);
            this.layoutSwapColors.setVisibility(elevationBit1Visibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // strokeWidth 0 checks Auto, 2 checks Dark and 1 checks Light. Setting the checked
            // state can fire the same listeners attached above, which then call into the activity.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonAuto, strokeWidthIs0);
            // Exact matches on strokeWidth mean that a value of 3 or more unchecks all three
            // radios.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonDark, strokeWidthIs2);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonLight, strokeWidthIs1);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // variant 0 checks Transparent, 1 Dark, 2 Primary and 3 Light.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonWndBkgDark, variantIs1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonWndBkgLight, variantIs3);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonWndBkgPrimary, variantIs2);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonWndBkgTransparent, variantIs0);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Runs after the listeners were attached in a full pass, so a change in checked state
            // here reaches applySwapColors through mCallback16.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSwapColors, settingsHighlighted);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity activity_ = null;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Each case copies the activity field into a local before testing it, so the null check
        // and the call use the same reference. With a null activity the click does nothing, and a
        // source id not listed is ignored. Row clicks pass a fixed option value; they do not pass
        // any checked state.
        switch(sourceId) {
            // Source 15 is the swap colors row. It toggles swap colors.
            case 15: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                // Skipping the call when the activity is null keeps clicks before setActivity from
                // throwing.
                if (activityJavaLangObjectNull) {
                    // activity.toggleSwapColors();
                    activity_.toggleSwapColors();
                }
                break;
            }
            // Sources 9, 13, 11 and 7 are the dark, light, primary and transparent rows. They
            // select window background 1, 3, 2 and 0.
            case 9: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.setWindowBackground(1);
                    activity_.setWindowBackground(1);
                }
                break;
            }
            case 13: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.setWindowBackground(3);
                    activity_.setWindowBackground(3);
                }
                break;
            }
            case 7: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.setWindowBackground(0);
                    activity_.setWindowBackground(0);
                }
                break;
            }
            case 11: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.setWindowBackground(2);
                    activity_.setWindowBackground(2);
                }
                break;
            }
            // Sources 5, 1 and 3 are the auto, light and dark rows. They select light-or-dark values 0, 1
            // and 2.
            case 5: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.setLightOrDark(0);
                    activity_.setLightOrDark(0);
                }
                break;
            }
            case 1: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.setLightOrDark(1);
                    activity_.setLightOrDark(1);
                }
                break;
            }
            case 3: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.setLightOrDark(2);
                    activity_.setLightOrDark(2);
                }
                break;
            }
        }
    }
    /**
     * Passes the new checked state together with the option index, so the activity receives
     * unchecks as well as checks. For example, a rebind that moves strokeWidth from 1 to 2 checks
     * Dark and then unchecks Light, reaching applyLightOrDark as (true, 2) and then (false, 1).
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity activity_ = null;



        // The activity is copied into a local once per case, as in the click handler; a null
        // activity or an unlisted id makes the event a no-op.
        switch(sourceId) {
            // Sources 8, 14, 12 and 10 are the variant radios Transparent, Light, Primary and
            // Dark. Their indices 0, 3, 2 and 1 match the variant values that check them.
            case 8: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                // Fires for user taps and for checked-state changes made by executeBindings alike,
                // because the same listener serves both.
                if (activityJavaLangObjectNull) {
                    // activity.applyWindowBackground(callbackArg_1, 0);
                    activity_.applyWindowBackground(callbackArg_1, 0);
                }
                break;
            }
            case 14: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.applyWindowBackground(callbackArg_1, 3);
                    activity_.applyWindowBackground(callbackArg_1, 3);
                }
                break;
            }
            case 12: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.applyWindowBackground(callbackArg_1, 2);
                    activity_.applyWindowBackground(callbackArg_1, 2);
                }
                break;
            }
            case 10: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.applyWindowBackground(callbackArg_1, 1);
                    activity_.applyWindowBackground(callbackArg_1, 1);
                }
                break;
            }
            // Sources 6, 2 and 4 are Auto, Light and Dark. Their indices 0, 1 and 2 match the
            // strokeWidth values that check them.
            case 6: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.applyLightOrDark(callbackArg_1, 0);
                    activity_.applyLightOrDark(callbackArg_1, 0);
                }
                break;
            }
            case 2: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.applyLightOrDark(callbackArg_1, 1);
                    activity_.applyLightOrDark(callbackArg_1, 1);
                }
                break;
            }
            case 4: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.applyLightOrDark(callbackArg_1, 2);
                    activity_.applyLightOrDark(callbackArg_1, 2);
                }
                break;
            }
            // Source 16 is the swap colors switch. It passes the switch state directly, whereas a
            // click on the swap colors row calls toggleSwapColors instead.
            case 16: {
                // activity = activity
                activity_ = activity;
                // activity != null
                activityJavaLangObjectNull = (activity_) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.applySwapColors(callbackArg_1);
                    activity_.applySwapColors(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Builds a binding only for a root view whose tag names this layout; the check runs before any
     * view lookup.
     */
    public static AppearanceTabBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag also fails this check, because equals(null) returns false, so a null tag
        // throws as well.
        if (!"layout/activity_theme_preference_appearance_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and requests the first full rebind.
        return new AppearanceTabBinding(bindingComponent, view);
    }

}
