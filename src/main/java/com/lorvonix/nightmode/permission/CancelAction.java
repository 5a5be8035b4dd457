/*
 * Cancel callback for the accessibility screen: invoke calls completeAndFinish on the given
 * activity through its static bridge, so the user is routed onward and the activity finishes.
 */
package com.lorvonix.nightmode.permission;

import ge.Unit;

import te.Function0;

import ue.Lambda;

final class CancelAction extends Lambda implements Function0 {
    final AccessibilityServiceRequestActivity activity;


    CancelAction(AccessibilityServiceRequestActivity activity) {
        super(0);
        this.activity = activity;
    }


    public final void invokeCancel() {
        AccessibilityServiceRequestActivity.access$completeAndFinish(this.activity);
    }


    public Object invoke() {
        this.invokeCancel();
        return Unit.INSTANCE;
    }

}
