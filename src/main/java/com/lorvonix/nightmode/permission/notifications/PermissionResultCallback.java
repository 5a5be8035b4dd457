/*
 * Turns the Boolean from the RequestPermission launcher into a PermissionResult and emits it into
 * the repository's shared flow, where requestPermission picks it up.
 */
package com.lorvonix.nightmode.permission.notifications;

import androidx.activity.result.ActivityResultCallback;

final class PermissionResultCallback
    implements ActivityResultCallback {
  final NotificationsPermissionRepository repository;
  
  PermissionResultCallback(NotificationsPermissionRepository repository) {
    this.repository = repository;
  }
  
  public final void onPermissionResult(Boolean granted) {
    if (granted.booleanValue()) {
      // tryEmit returns without suspending, and its boolean outcome is not checked here.
      NotificationsPermissionRepository.access$getResultFlow(this.repository).tryEmit(NotificationsPermissionRepository.PermissionResult.Granted);
    } else {
      NotificationsPermissionRepository.access$getResultFlow(this.repository).tryEmit(NotificationsPermissionRepository.PermissionResult.NotGranted);
    } 
  }

  @Override
  public void onActivityResult(Object o) {
    // The cast relies on the RequestPermission contract, whose output is a Boolean.
    onPermissionResult((Boolean) o);
  }
}
