/*
 * Binds the Google API problem screen: a fixed title, a message chosen from the StateFlags model's
 * retry flag, and two bottom buttons wired to the GoogleApiActivity's onLeftButtonClick and
 * onRightButtonClick. As in the other bindings, setters and model callbacks only set bits and
 * request a rebind, and executeBindings consumes the bits. Bit 1 marks a replaced or wholly
 * changed model, 2 a replaced listener, 4 a change of model field 53, and 8 a full invalidation.
 * bind is the entry point and checks the root's layout tag.
 */
package com.lorvonix.tools.appearance;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.googleapi.GoogleApiActivity;
import com.lorvonix.tools.googleapi.StateFlags;

public class GoogleApiProblemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding indexes 5 and 6 for the scroll view and bottom bar, which have no
     * bound expressions.
     */
    private static final SparseIntArray sViewIds;
    /**
     * All bits are set at first; invalidateAll in the constructor then sets exactly 8.
     */
    private long dirtyFlags = -1L;

    private StateFlags model;
    private GoogleApiActivity listener;

    private final RelativeLayout root;
    private final TextView title;
    private final TextView message;
    private final Button leftButton;
    private final Button rightButton;
    private RightClickListener rightClickListener;
    private LeftClickListener leftClickListener;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.scrollView, 5);
        sViewIds.put(R.id.layoutBottomBar, 6);
    }

    public GoogleApiProblemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local object: the StateFlags model in slot 0.
        super(bindingComponent, root, 1);
        // Yields entries for binding indexes 0 to 6. The bound views at 0 to 4 have their tags
        // cleared below; 5 and 6 are looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewIds);
        this.bottomBar = (LinearLayout) bindings[6];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.message = (TextView) bindings[2];
        this.message.setTag(null);
        this.leftButton = (Button) bindings[3];
        this.leftButton.setTag(null);
        this.rightButton = (Button) bindings[4];
        this.rightButton.setTag(null);
        this.scrollView = (NestedScrollView) bindings[5];

        // Initialization
        setRootTag(root);
        // Full invalidation, so title, message and listeners are all set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns false for unknown variable ids so the caller knows nothing was set.
        boolean handled = true;
        switch (variableId) {
            case 88:
                setModel((StateFlags) variable);
                break;
            case 2:
                setListener((GoogleApiActivity) variable);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    public void setModel(StateFlags model) {
        // Observing the model at slot 0 routes its property changes into onFieldChange; the
        // listener activity is stored but not observed.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setListener(GoogleApiActivity listener) {
        this.listener = listener;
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
                handled = onModelFieldChanged((StateFlags) object, fieldId);
        }
        return handled;
    }

    private boolean onModelFieldChanged(StateFlags model, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            // Field 53 sets bit 4, which refreshes only the message; field 0 stands for all
            // properties and sets bit 1.
            case 53:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                break;
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                } break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so bits set by a concurrent change start a new
            // pass instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StateFlags model = this.model;

        String modelBindingText = null;
        boolean modelRetryAllowed = false;

        // 13 is 1|4|8: the message is rebuilt for a new model, a field 53 change or a full
        // invalidation.
        if ((dirtyFlags & 13) != 0) {
            if (model != null) {
                modelRetryAllowed = model.getRetryAllowed();
            }
            if ((dirtyFlags & 13) != 0) {
                if (modelRetryAllowed) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // Example: retryAllowed true shows the googleapiclient_trying_to_resolve string, false
            // shows googleapiclient_failed_to_resolve. A null model counts as false, so it gets
            // the failure text.
            modelBindingText = modelRetryAllowed
                    ? this.message.getResources().getString(R.string.googleapiclient_trying_to_resolve)
                    : this.message.getResources().getString(R.string.googleapiclient_failed_to_resolve);
        }

        GoogleApiActivity listener = this.listener;
        RightClickListener listenerOnRightButtonClickAndroidViewViewOnClickListener = null;
        LeftClickListener listenerOnLeftButtonClickAndroidViewViewOnClickListener = null;

        // 10 is 2|8. A null listener leaves both listeners null, which clears the buttons' click
        // handling below.
        if (((dirtyFlags & 10) != 0) && listener != null) {
            // Listener objects are created once per binding and only re-pointed afterwards.
            if (this.rightClickListener == null) {
                this.rightClickListener = new RightClickListener();
            }
            listenerOnRightButtonClickAndroidViewViewOnClickListener = this.rightClickListener.withListener(listener);
            if (this.leftClickListener == null) {
                this.leftClickListener = new LeftClickListener();
            }
            listenerOnLeftButtonClickAndroidViewViewOnClickListener = this.leftClickListener.withListener(listener);
        }

        // The title never depends on a variable, so it is set only on full invalidation.
        if ((dirtyFlags & 8) != 0) {
            BindingAdapters.setAnimatedText(this.title,
                    this.title.getResources()
                    .getString(R.string.googleapiclient_problem_title));
        }

        if ((dirtyFlags & 13) != 0) {
            // The message goes through the same BindingAdapters.setAnimatedText call as the title.
            BindingAdapters.setAnimatedText(this.message, modelBindingText);
        }
        if ((dirtyFlags & 10) != 0) {
            this.leftButton.setOnClickListener(listenerOnLeftButtonClickAndroidViewViewOnClickListener);
            this.rightButton.setOnClickListener(listenerOnRightButtonClickAndroidViewViewOnClickListener);
        }
    }

    public static class LeftClickListener implements View.OnClickListener {
        private GoogleApiActivity listener;
        public LeftClickListener withListener(GoogleApiActivity listener) {
            this.listener = listener;
            // A null listener yields null, so no listener is installed that would fail when
            // clicked.
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.listener.onLeftButtonClick(arg0);
        }
    }
    public static class RightClickListener implements View.OnClickListener {
        private GoogleApiActivity listener;
        public RightClickListener withListener(GoogleApiActivity listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.listener.onRightButtonClick(arg0);
        }
    }

    public static GoogleApiProblemBinding bind(View root, DataBindingComponent bindingComponent) {
        Object tag = root.getTag();
        // A root without this layout's tag is rejected with a RuntimeException.
        if (!"layout/activity_google_api_client_problem_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        } else {
            return new GoogleApiProblemBinding(bindingComponent, root);
        }
    }

    public final LinearLayout bottomBar;
    public final NestedScrollView scrollView;
}
