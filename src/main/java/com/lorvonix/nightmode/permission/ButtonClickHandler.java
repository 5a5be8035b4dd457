/*
 * Forwards a no-argument call to the wrapped callback and returns Unit; ContentComposable
 * remembers one instance as its button's click handler.
 */
package com.lorvonix.nightmode.permission;

import ge.Unit;

import te.Function0;

import ue.Lambda;

final class ButtonClickHandler extends Lambda implements Function0 {
    final Function0 callback;


    ButtonClickHandler(Function0 callback) {
        super(0);
        this.callback = callback;
    }


    public final void invokeCallback() {
        this.callback.invoke();
    }


    public Object invoke() {
        this.invokeCallback();
        return Unit.INSTANCE;
    }

}
