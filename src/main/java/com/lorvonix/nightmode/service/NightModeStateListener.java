/*
 * Callback for night-mode state changes, receiving a NightModeSettings STATE value.
 */
package com.lorvonix.nightmode.service;

public interface NightModeStateListener {
    void onStateChanged(int state);
}
