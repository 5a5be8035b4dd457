/*
 * Binds the draw-overlays permission screen: it shows the description from an
 * OverlayPermissionModel and routes the two bottom buttons to the activity's onLeftButtonClick and
 * onRightButtonClick. Setters and model callbacks only set bits in dirtyFlags and request a
 * rebind; executeBindings later takes the bits and updates just the views they cover. Bit 1 marks
 * a replaced or wholly changed model, 2 a replaced activity, 4 a change of model field 24, and 8 a
 * full invalidation, which alone also sets the right button's drawable. Instances are created
 * through bind, which checks the root's layout tag.
 */
package com.lorvonix.tools.appearance;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;
import com.lorvonix.tools.permissions.OverlayPermissionModel;

/**<p>Data binding class for {@link DrawOverlaysPermissionRequestActivity}.</p>*/
public class DrawOverlaysPermissionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding indexes 4 and 5 for views that carry no bound expressions but are
     * exposed as public fields.
     */
    private static final SparseIntArray sViewIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 8.
     */
    private long dirtyFlags = -1L;

    private OverlayPermissionModel permissionRequest;
    private DrawOverlaysPermissionRequestActivity activity;

    private final RelativeLayout root;
    private final TextView description;
    private final Button leftButton;
    private final Button rightButton;
    private RightClickListener rightClickListener;
    private LeftClickListener leftClickListener;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.scrollView, 4);
        sViewIds.put(R.id.layoutBottomBar, 5);
    }

    public DrawOverlaysPermissionBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local objects: only the permission model, registered at
        // slot 0.
        super(bindingComponent, root, 1);
        // Returns one entry per binding index 0 to 5: indexes 0 to 3 are the bound views, and 4
        // and 5 come from sViewIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewIds);
        this.bottomBar = (LinearLayout) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.description = (TextView) bindings[1];
        this.description.setTag(null);
        this.leftButton = (Button) bindings[2];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[3];
        this.rightButton.setTag(null);
        this.scrollView = (NestedScrollView) bindings[4];

        // Initialization
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills all views even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits rather than OR-ing them in. 8 alone already selects every block
            // in executeBindings, because 8 & 13, 8 & 10 and 8 & 8 are all non-zero.
            this.dirtyFlags = 8L;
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
        // Unknown ids return false, so the caller can tell that this layout has no such variable.
        boolean handled = true;
        switch (variableId) {
            case 88:
                setPermissionRequest((OverlayPermissionModel) variable);
                break;
            case 2:
                setActivity((DrawOverlaysPermissionRequestActivity) variable);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    public void setPermissionRequest(OverlayPermissionModel permissionRequest) {
        // Slot 0 subscribes to the model's property changes, replacing any earlier registration
        // there; those changes come back through onFieldChange with localFieldId 0.
        updateRegistration(0, permissionRequest);
        this.permissionRequest = permissionRequest;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setActivity(DrawOverlaysPermissionRequestActivity activity) {
        // The activity is only stored, not observed, so changes inside it never trigger a rebind.
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        switch (localFieldId) {
            case 0:
                handled = onChangePermissionRequest((OverlayPermissionModel) object, fieldId);
        }
        return handled;
    }

    private boolean onChangePermissionRequest(OverlayPermissionModel permissionRequest, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            // Field 24 sets only bit 4, which refreshes the description without touching the click
            // listeners; field 0 is treated as every property changing.
            case 24:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                } break;
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                } break;
            default:
                // Any other model field is ignored and reported as unhandled.
                result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change arriving while views
            // update sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String textDescription = null;
        OverlayPermissionModel permissionRequest = this.permissionRequest;
        DrawOverlaysPermissionRequestActivity activity = this.activity;
        DrawOverlaysPermissionBinding.RightClickListener activityOnRightButtonClickAndroidViewViewOnClickListener = null;
        DrawOverlaysPermissionBinding.LeftClickListener activityOnLeftButtonClickAndroidViewViewOnClickListener = null;

        // 13 is 1|4|8, so the text is re-read for a new model, a field 24 change or a full
        // invalidation. A null model leaves the text null.
        if ((dirtyFlags & 13) != 0) {
            if (permissionRequest != null) {
                textDescription = permissionRequest.getDescription();
            }
        }
        // 10 is 2|8, so the listeners are rebuilt for a new activity or a full invalidation. With
        // a null activity both stay null, and the setOnClickListener calls below then remove click
        // handling.
        if (((dirtyFlags & 10) != 0) && activity != null) {
            // One listener object per button is created lazily and reused, re-pointed at the
            // current activity on each pass.
            if (this.rightClickListener == null) {
                this.rightClickListener = new RightClickListener();
            }
            activityOnRightButtonClickAndroidViewViewOnClickListener = this.rightClickListener.withActivity(activity);
            if (this.leftClickListener == null) {
                this.leftClickListener = new LeftClickListener();
            }
            activityOnLeftButtonClickAndroidViewViewOnClickListener = this.leftClickListener.withActivity(activity);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.description, textDescription);
        }
        if ((dirtyFlags & 10) != 0) {
            this.leftButton.setOnClickListener(activityOnLeftButtonClickAndroidViewViewOnClickListener);
            this.rightButton.setOnClickListener(activityOnRightButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 8) != 0) {
            // Runs only on full invalidation, since no variable change affects this drawable.
            BindingAdapters.setDrawableRightByName(this.rightButton, "@drawable/ic_menu_right_white_24dp");
        }
    }

    public static class LeftClickListener implements View.OnClickListener {
        private DrawOverlaysPermissionRequestActivity activity;
        public DrawOverlaysPermissionBinding.LeftClickListener withActivity(DrawOverlaysPermissionRequestActivity activity) {
            this.activity = activity;
            // Returns null for a null activity, so the button gets no listener rather than one
            // whose onClick would dereference null.
            return (activity == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.activity.onLeftButtonClick(arg0);
        }
    }
    public static class RightClickListener implements View.OnClickListener {
        private DrawOverlaysPermissionRequestActivity activity;
        public DrawOverlaysPermissionBinding.RightClickListener withActivity(DrawOverlaysPermissionRequestActivity activity) {
            this.activity = activity;
            return (activity == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.activity.onRightButtonClick(arg0);
        }
    }

    public static DrawOverlaysPermissionBinding bind(View root, DataBindingComponent bindingComponent) {
        Object tag = root.getTag();
        // The root must carry this layout's tag; any other view fails at once with a
        // RuntimeException.
        if (!"layout/activity_draw_overlays_permission_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        } else {
            return new DrawOverlaysPermissionBinding(bindingComponent, root);
        }
    }

    public final LinearLayout bottomBar;
    public final NestedScrollView scrollView;
}
