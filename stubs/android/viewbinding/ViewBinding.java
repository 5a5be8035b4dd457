package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding, which no registry serves:
 * com.android.databinding:library 9.x's ViewDataBinding implements this one-method interface.
 */
public interface ViewBinding {
    View getRoot();
}
