/*
 * Lets AccessibilityServiceRequestActivity fetch its AccessibilityViewModel lazily. invoke looks
 * up that class in the Koin container, reached through the stored ComponentCallbacks, using the
 * stored qualifier and parameters; the activity creates it with both null. The lookup happens only
 * on the first read of viewModelLazy.
 */
package com.lorvonix.nightmode.permission;

import android.content.ComponentCallbacks;

import jg.Qualifier;

import rf.ComponentCallbackExtKt;

import te.Function0;

import ue.Lambda;
import ue.Reflection;

public final class AccessibilityLazyInitializer extends Lambda implements Function0 {

    final ComponentCallbacks $this_inject;


    final Qualifier $qualifier;
    final Function0 $parameters;

    public AccessibilityLazyInitializer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        Qualifier qualifier = $qualifier;
        Function0 parameters = this.$parameters;
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(AccessibilityViewModel.class), qualifier, parameters);
    }

}
