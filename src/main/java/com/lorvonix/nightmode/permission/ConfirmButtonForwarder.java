/*
 * Wraps a callback so that calling d runs the wrapped callback's d and returns u_2.a, discarding
 * whatever the wrapped call returned.
 */
package com.lorvonix.nightmode.permission;

import ge.u_2;

import ue.p_2;

final class ConfirmButtonForwarder extends p_2 implements te.a_2 {
    final te.a_2 callback;

    ConfirmButtonForwarder(te.a_2 callback) {
        super(0);
        this.callback = callback;
    }

    public final void invokeCallback() {
        this.callback.d();
    }

    @Override
    public Object d() {
        invokeCallback();
        return u_2.a;
    }
}
