/*
 * Binds an instruction screen to an InstructionState and an InstructionActivity. The state
 * supplies the pager adapter, page count and page index, which drive the ViewPager, the page
 * indicator, the left button's visibility and the right button's label, while the activity
 * receives both button clicks. Setters and state property callbacks only OR bits into dirtyFlags
 * and request a rebind. executeBindings() snapshots and clears the bits under the lock and updates
 * only the views whose masks match. The bits are 0x1 for the state object, 0x2 for the activity,
 * 0x4 for the adapter, 0x8 for the page index, 0x10 for the page count and 0x20 for a full
 * refresh.
 */
package com.lorvonix.tools.appearance;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.instruction.InstructionActivity;
import com.lorvonix.tools.instruction.InstructionState;
import com.lorvonix.tools.viewpager.indicator.ViewPagerIndicator;

public class InstructionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // layoutBottomBar is located by its id through this table and lands in slot 5 of the
        // mapped array.
        sViewIds.put(R.id.layoutBottomBar, 5);
    }
    // views
    private final RelativeLayout root;
    public final LinearLayout bottomBar;
    private final Button leftButton;
    private final ViewPagerIndicator indicator;
    private final Button rightButton;
    public final ViewPager viewPager;
    // variables
    private InstructionState state;
    private InstructionActivity activity;
    /**
     * Both listener objects are created the first time an activity is bound and then reused on
     * later passes.
     */
    private InstructionBinding.RightClickListener rightClickListener;
    private InstructionBinding.LeftClickListener leftClickListener;

    /**
     * Starts with every bit set, so work is pending even before invalidateAll() runs. invalidateAll() then narrows the
     * flags to the single full-refresh bit.
     */
    private long dirtyFlags = -1L;
    public InstructionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; only state is observed.
        super(bindingComponent, root, 1);
        // There are six slots: [0] root, [1] viewPager, [2] leftButton, [3] indicator, [4]
        // rightButton and [5] bottomBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewIds);
        // bottomBar is filled from the id table; only the tag-mapped views below have their tags
        // cleared.
        this.bottomBar = (android.widget.LinearLayout) bindings[5];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.leftButton = (android.widget.Button) bindings[2];
        this.leftButton.setTag(null);
        this.indicator = (com.lorvonix.tools.viewpager.indicator.ViewPagerIndicator) bindings[3];
        this.indicator.setTag(null);
        this.rightButton = (android.widget.Button) bindings[4];
        this.rightButton.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings(), so the next executeBindings() rebinds every view.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the starting -1, mean a pass is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 88 are the variable ids of activity and state. Other ids return false, and a
        // value of the wrong type throws at the cast.
        switch(variableId) {
        case 2 :
            setActivity((com.lorvonix.tools.instruction.InstructionActivity) variable);
            return true;
        case 88 :
            setState((com.lorvonix.tools.instruction.InstructionState) variable);
            return true;
        }
        return false;
    }

    public void setState(InstructionState state) {
        // Passes local field id 0, the same id that onFieldChange routes to onChangeState.
        updateRegistration(0, state);
        this.state = state;
        synchronized(this) {
            // Bit 0x1 is part of the 0x25, 0x29, 0x31 and 0x39 masks, so a new state re-reads the
            // adapter, count and index and reapplies every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setActivity(InstructionActivity activity) {
        // The activity is not observed. Bit 0x2 matches only 0x22, which rebuilds both click
        // listeners.
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state, is observed; other ids return false.
        switch (localFieldId) {
        case 0 :
            return onChangeState((com.lorvonix.tools.instruction.InstructionState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(InstructionState state, int fieldId) {
        // fieldId is a generated property id of the observed state
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 45 maps to 0x4, which only the 0x25 mask tests, so only the pager adapter
            // is re-read and reapplied.
            case 45: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property 23 maps to 0x8, tested by 0x29 and 0x39. The page index moves the indicator
            // and the pager and re-evaluates both buttons.
            case 23: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            // Property 43 maps to 0x10, tested by 0x31 and 0x39. The page count resizes the
            // indicator and re-evaluates both buttons.
            case 43: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Other property ids return false and schedule no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared inside the lock, so a change made during this pass
            // sets new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String rightButtonText = null;
        // state and activity are copied to locals so the whole pass works on one consistent pair,
        // even if a setter runs meanwhile.
        com.lorvonix.tools.instruction.InstructionState state = this.state;
        int stateNotLastViewVISIBLEViewINVISIBLE = 0;
        FragmentPagerAdapter stateGetPagerAdapter = null;
        int statePageCount = 0;
        int statePageIndex = 0;
        com.lorvonix.tools.instruction.InstructionActivity activity = this.activity;
        boolean stateNotLast = false;
        com.lorvonix.tools.appearance.InstructionBinding.RightClickListener activityOnRightButtonClickActivity = null;
        com.lorvonix.tools.appearance.InstructionBinding.LeftClickListener activityOnLeftButtonClickActivity = null;

        // 0x3d holds every bit that needs a state read. An activity-only change (0x2) skips all
        // state getters.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (state != null) {
                        // read state.getPagerAdapter()
                        stateGetPagerAdapter = state.getPagerAdapter();
                    }
            }
            // 0x39 joins index (0x8) and count (0x10) because the last-page test needs both.
            // Example: with count 4 and index 3, 3 != 3 is false, so the left button turns
            // INVISIBLE and the right button reads button_done. With index 1 the test is true,
            // giving VISIBLE and button_next.
            if ((dirtyFlags & 0x39L) != 0) {

                    // With a null state both values stay 0. Then 0 != -1 makes stateNotLast true,
                    // and the buttons show the not-last form.
                    if (state != null) {
                        // read state.getPageCount()
                        statePageCount = state.getPageCount();
                        // read state.getPageIndex()
                        statePageIndex = state.getPageIndex();
                    }
                    // read state.getPageIndex() != state.getPageCount() - 1
                    stateNotLast = statePageIndex != statePageCount - 1;
                if((dirtyFlags & 0x39L) != 0) {
                    if(stateNotLast) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                // read stateNotLast ? View.VISIBLE : View.INVISIBLE
                stateNotLastViewVISIBLEViewINVISIBLE = ((stateNotLast) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read rightButton.getResources().getString(stateNotLast ? R.string.button_next : R.string.button_done)
                rightButtonText = ((stateNotLast) ? (rightButton.getResources().getString(R.string.button_next)) : (rightButton.getResources().getString(R.string.button_done)));
            }
        }
        // With a null activity both listeners stay null, and both buttons lose their click
        // handlers at the 0x22 step.
        if ((dirtyFlags & 0x22L) != 0) {

                if (activity != null) {
                    // read activity::onRightButtonClick
                    activityOnRightButtonClickActivity = (((rightClickListener == null) ? (rightClickListener = new RightClickListener()) : rightClickListener).setActivity(activity));
                    // read activity::onLeftButtonClick
                    activityOnLeftButtonClickActivity = (((leftClickListener == null) ? (leftClickListener = new LeftClickListener()) : leftClickListener).setActivity(activity));
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

                this.leftButton.setOnClickListener(activityOnLeftButtonClickActivity);
            this.rightButton.setOnClickListener(activityOnRightButtonClickActivity);
        }
        if ((dirtyFlags & 0x39L) != 0) {

                // Unlike GONE, INVISIBLE keeps the left button's space in the layout.
                com.lorvonix.tools.appearance.BindingAdapters.setVisibilityAnimated(this.leftButton, stateNotLastViewVISIBLEViewINVISIBLE);
            // The right button's label comes from the last-page test, and its drawable reference
            // is passed as a string.
            com.lorvonix.tools.appearance.BindingAdapters.setAnimatedTextAndDrawable(this.rightButton, rightButtonText, "@drawable/ic_menu_right_white_24dp");
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // Only the page count and full-refresh paths resize the indicator.
                this.indicator.setPageCount(statePageCount);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                this.indicator.setCurrentPage(statePageIndex);
            // The same index feeds both the indicator and the pager, so they show the same page.
            this.viewPager.setCurrentItem(statePageIndex);
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // A null state, or one that returns no adapter, passes null here.
                this.viewPager.setAdapter(stateGetPagerAdapter);
        }
    }
    // Listener Stub Implementations
    public static class RightClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the activity whose onRightButtonClick receives taps.
         */
        private InstructionActivity activity;

        /**
         * Returns null for a null activity, so the result can be handed straight to
         * setOnClickListener to clear the handler.
         */
        public InstructionBinding.RightClickListener setActivity(InstructionActivity activity) {
            this.activity = activity;
            return ((activity == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this file, setActivity() is called only after a non-null check, so the
            // activity is set before any tap reaches here.
            this.activity.onRightButtonClick(arg0);
        }
    }
    /**
     * Forwards left-button taps to the activity's onLeftButtonClick. Its setter returns null for a
     * null activity, the same way RightClickListener's does.
     */
    public static class LeftClickListener implements android.view.View.OnClickListener{
        private InstructionActivity activity;

        public InstructionBinding.LeftClickListener setActivity(InstructionActivity activity) {
            this.activity = activity;
            return ((activity == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onLeftButtonClick(arg0);
        }
    }
    public static InstructionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other or missing tag throws before a binding is
        // built.
        if (!"layout/activity_instruction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstructionBinding(bindingComponent, view);
    }
    }
