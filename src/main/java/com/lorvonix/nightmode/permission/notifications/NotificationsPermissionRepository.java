/*
 * Requests the post-notifications runtime permission (API 33 and up) for one attached activity,
 * and records that it was asked. attach adds a lifecycle observer that registers a permission
 * launcher on ON_CREATE. requestPermission launches that launcher, stores a preference flag, and
 * returns a value built from resultFlow, which PermissionResultCallback fills.
 * shouldRequestPermission reads the same flag, so once it is stored the prompt is no longer
 * suggested.
 */
package com.lorvonix.nightmode.permission.notifications;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleEventObserver;

import coroutines.Continuation;

import editor.SharedPreferencesWriter;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import platform.SdkVersions;

import preferences.SharedPreferencesReader;

public final class NotificationsPermissionRepository {
  public enum PermissionResult {
    Granted, NotGranted
  }

  private final SharedPreferences sharedPreferences;

  private final Application application;

  private ComponentActivity activity;

  /**
   * Null until the attached activity reaches ON_CREATE, so attach must run before
   * requestPermission is called.
   */
  private ActivityResultLauncher<String> notificationsPermissionRequest;

  /**
   * PermissionResultCallback writes each dialog outcome here through access$getResultFlow, and
   * requestPermission reads from it.
   */
  private final MutableSharedFlow resultFlow = SharedFlowKt.b(0, 1, null, 5, null);

  // Registers the permission launcher once the attached activity is created.
  private final LifecycleEventObserver lifecycleObserver = (owner, event) -> {
    switch (event) {
      case ON_CREATE: {
        ActivityResultLauncher<String> onStateChanged =
            activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(NotificationsPermissionRepository.this));
        notificationsPermissionRequest = onStateChanged;
        break;
      }
      default:
        break;
    }
  };

  public NotificationsPermissionRepository(Application application, SharedPreferences sharedPreferences) {
    this.application = application;
    this.sharedPreferences = sharedPreferences;
  }

  public final void attach(ComponentActivity activity_) {
    activity = activity_;
    // Registration waits for ON_CREATE because registerForActivityResult must be called before the
    // activity is started.
    activity.getLifecycle().addObserver(this.lifecycleObserver);
  }

  public final Object requestPermission(Continuation continuation) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices get an
    // exception instead of a launch.
    if (!SdkVersions.isAtLeastApi33()) {
      throw new IllegalStateException("Requesting notification permission allowed only from API 33.");
    }
    notificationsPermissionRequest.launch("android.permission.POST_NOTIFICATIONS");
    // The flag is saved as soon as the dialog is launched, whatever the user answers, so
    // shouldRequestPermission turns false afterwards.
    savePermissionRequested();
    return FlowKt.j(FlowKt.t(resultFlow, 1), continuation);
  }

  public final boolean shouldRequestPermission() {
    boolean requested = SharedPreferencesReader.readFlag(sharedPreferences, "notificationsPermissionRequested", 0, 2, null);
    // For example, notifications disabled on API 34 with no stored flag gives true; a stored flag,
    // enabled notifications or API 32 each give false.
    return !NotificationManagerCompat.from(application).areNotificationsEnabled() && SdkVersions.isAtLeastApi33() && !requested;
  }

  public static final MutableSharedFlow access$getResultFlow(NotificationsPermissionRepository repository) {
    return repository.resultFlow;
  }

  private final void savePermissionRequested() {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    SharedPreferencesWriter.writeFlag(editor, "notificationsPermissionRequested").apply();
  }

  /**
   * Stores the flag without launching the dialog, which also makes shouldRequestPermission return
   * false.
   */
  public final void markPermissionRequested() {
    savePermissionRequested();
  }
}
