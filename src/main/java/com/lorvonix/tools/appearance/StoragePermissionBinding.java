/*
 * Binds a storage permission screen to a StoragePermissionModel and a
 * StoragePermissionRequestActivity. The model's title, message and button text go to two text
 * views and the right button through BindingAdapters, and the activity receives both button
 * clicks. Changes arrive through setModel(), setActivity() or model property callbacks, each of
 * which ORs a bit into dirtyFlags and requests a rebind. executeBindings() takes and clears the
 * bits under the lock and touches only the views whose masks match. The bits are 0x1 for the model
 * object, 0x2 for the activity, 0x4 for the title, 0x8 for the message, 0x10 for the button text
 * and 0x20 for a full refresh.
 */
package com.lorvonix.tools.appearance;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.permissions.StoragePermissionModel;
import com.lorvonix.tools.permissions.StoragePermissionRequestActivity;
import android.support.v4.widget.NestedScrollView;

public class StoragePermissionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // scrollView and layoutBottomBar are found by id through this table and fill slots 5 and
        // 6.
        sViewIds.put(R.id.scrollView, 5);
        sViewIds.put(R.id.layoutBottomBar, 6);
    }
    // views
    private final RelativeLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final Button leftButton;
    private final Button rightButton;
    public final LinearLayout bottomBar;
    public final NestedScrollView scrollView;
    // variables
    private StoragePermissionModel model;
    private StoragePermissionRequestActivity activity;
    /**
     * Both listeners are created the first time an activity is bound and reused after that.
     */
    private StoragePermissionBinding.RightClickListener rightClickListener;
    private StoragePermissionBinding.LeftClickListener leftClickListener;

    /**
     * All bits are set until invalidateAll() replaces them with the full-refresh bit 0x20.
     */
    private long dirtyFlags = -1L;
    public StoragePermissionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; only model is observed.
        super(bindingComponent, root, 1);
        // There are seven slots: [0] root, [1] title, [2] message, [3] left button, [4] right
        // button, [5] scroll view and [6] bottom bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewIds);
        // The id-mapped bottomBar and scrollView keep their tags; only the tag-mapped views have
        // theirs cleared.
        this.bottomBar = (android.widget.LinearLayout) bindings[6];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (android.widget.TextView) bindings[2];
        this.messageView.setTag(null);
        this.leftButton = (android.widget.Button) bindings[3];
        this.leftButton.setTag(null);
        this.rightButton = (android.widget.Button) bindings[4];
        this.rightButton.setTag(null);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings(), forcing a complete rebind.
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
        // Ids 2 and 88 are the variable ids of activity and model. Other ids return false, and a
        // value of the wrong type throws at the cast.
        switch(variableId) {
        case 2 :
            setActivity((com.lorvonix.tools.permissions.StoragePermissionRequestActivity) variable);
            return true;
        case 88 :
            setModel((com.lorvonix.tools.permissions.StoragePermissionModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(StoragePermissionModel model) {
        // Local id 0 routes this model's property changes to onChangeModel().
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            // Bit 0x1 sits in 0x25, 0x29 and 0x31, so a new model re-reads the title, the message
            // and the button text.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setActivity(StoragePermissionRequestActivity activity) {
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
        // Only local field 0, the model, is observed; other ids return false.
        switch (localFieldId) {
        case 0 :
            return onChangeModel((com.lorvonix.tools.permissions.StoragePermissionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(StoragePermissionModel model, int fieldId) {
        // fieldId is a generated property id of the observed model
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 86 maps to 0x4, which only 0x25 tests, so only the title is re-read.
            case 86: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property 24 maps to 0x8, which only 0x29 tests, so only the message is re-read.
            case 24: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            // Property 54 maps to 0x10, which only 0x31 tests, so only the right button's text is
            // re-read.
            case 54: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Unknown property ids return false and schedule no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a change made during this pass
            // lands in fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each string stays null when the model is null, and that null is then passed to its view.
        java.lang.String modelButtonText = null;
        // model and activity are copied once so every view in the pass sees the same objects.
        com.lorvonix.tools.permissions.StoragePermissionModel model = this.model;
        java.lang.String modelTitle = null;
        java.lang.String modelMessage = null;
        com.lorvonix.tools.permissions.StoragePermissionRequestActivity activity = this.activity;
        com.lorvonix.tools.appearance.StoragePermissionBinding.RightClickListener activityOnRightButtonClickActivity = null;
        com.lorvonix.tools.appearance.StoragePermissionBinding.LeftClickListener activityOnLeftButtonClickActivity = null;

        // 0x3d holds every bit that needs a model read. Example: a title-only change gives 0x4.
        // Both 0x4 & 0x3d and 0x4 & 0x25 are nonzero, while 0x4 & 0x29 and 0x4 & 0x31 are 0, so
        // only getTitle() runs and only titleView is updated.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.getButtonText()
                        modelButtonText = model.getButtonText();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.getTitle()
                        modelTitle = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.getMessage()
                        modelMessage = model.getMessage();
                    }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // With a null activity both listeners stay null, and the buttons lose their click
                // handlers at the 0x22 step.
                if (activity != null) {
                    // read activity::onRightButtonClick
                    activityOnRightButtonClickActivity = (((rightClickListener == null) ? (rightClickListener = new RightClickListener()) : rightClickListener).setActivity(activity));
                    // read activity::onLeftButtonClick
                    activityOnLeftButtonClickActivity = (((leftClickListener == null) ? (leftClickListener = new LeftClickListener()) : leftClickListener).setActivity(activity));
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                com.lorvonix.tools.appearance.BindingAdapters.setAnimatedText(this.titleView, modelTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                com.lorvonix.tools.appearance.BindingAdapters.setAnimatedText(this.messageView, modelMessage);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                this.leftButton.setOnClickListener(activityOnLeftButtonClickActivity);
            this.rightButton.setOnClickListener(activityOnRightButtonClickActivity);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // The button text and the drawable reference, passed as a string, are applied
                // together.
                com.lorvonix.tools.appearance.BindingAdapters.setAnimatedTextAndDrawable(this.rightButton, modelButtonText, "@drawable/ic_menu_right_white_24dp");
        }
    }
    // Listener Stub Implementations
    public static class RightClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the activity whose onRightButtonClick receives taps.
         */
        private StoragePermissionRequestActivity activity;

        /**
         * Returns null for a null activity, so the result can clear the handler when passed to
         * setOnClickListener.
         */
        public StoragePermissionBinding.RightClickListener setActivity(StoragePermissionRequestActivity activity) {
            this.activity = activity;
            return ((activity == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this file, setActivity() is called only after a non-null check.
            this.activity.onRightButtonClick(arg0);
        }
    }
    /**
     * Forwards left-button taps to the activity's onLeftButtonClick. Its setter returns null for a
     * null activity.
     */
    public static class LeftClickListener implements android.view.View.OnClickListener{
        private StoragePermissionRequestActivity activity;

        public StoragePermissionBinding.LeftClickListener setActivity(StoragePermissionRequestActivity activity) {
            this.activity = activity;
            return ((activity == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onLeftButtonClick(arg0);
        }
    }
    public static StoragePermissionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other or missing tag throws before a binding is
        // built.
        if (!"layout/activity_storage_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StoragePermissionBinding(bindingComponent, view);
    }
    }
