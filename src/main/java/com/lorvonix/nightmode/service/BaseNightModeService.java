/*
 * Runs the night filter as an Android service. It keeps a three-state mode (deactive, active,
 * paused) persisted through NightModeSettings, shows or hides a full-screen FilterView overlay to
 * match, and mirrors the state in a status-bar notification that also decides whether the service
 * runs in the foreground. State changes arrive from start-command intents, from bound clients
 * through NightModeBinder, from shake events and from a runnable that ends a pause; each change
 * updates the overlay and notification, tells weakly held listeners and sends a broadcast. The
 * service stops itself once it is deactive, unbound and not listening for shakes.
 */
package com.lorvonix.nightmode.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.util.AndroidRuntimeException;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.alarm.AlarmScheduler;
import com.lorvonix.nightmode.service.config.Settings;
import com.lorvonix.nightmode.service.ui.NotificationHelper;
import com.lorvonix.nightmode.service.ui.OverlayWindow;
import com.lorvonix.nightmode.service.ui.filter.FilterView;
import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;
import com.lorvonix.tools.permissions.OverlayPermissions;
import com.lorvonix.tools.shake.ShakeEventListener.OnShakeListener;
import com.lorvonix.tools.shake.ShakeSensorManager;
import com.lorvonix.tools.util.ObjectUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BaseNightModeService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * One binder is handed to every client in onBind, and handleCommand also goes through it, so
     * intents and clients share one path into the state methods.
     */
    private NightModeBinder binder = new NightModeBinder();
    /**
     * User options read here include the notification mode, shake switching and sensitivity, pause
     * duration and exact scheduling; changes to them arrive in onSharedPreferenceChanged.
     */
    private Settings preferences;
    /**
     * Persisted state and filter values; its getState() is what every state check in this class
     * reads.
     */
    private NightModeSettings settings;

    /**
     * Bound to the looper of the thread that constructs the service, so the pause and countdown
     * runnables run on that thread.
     */
    private Handler handler = new Handler();
    private FilterView overlayView;
    private OverlayWindow overlayController;
    /**
     * Set by the first onStartCommand; it guards the one-time setup there and the receiver
     * unregistration in onDestroy.
     */
    private boolean started;
    /**
     * Null while shake detection is off.
     */
    private ShakeSensorManager shakeDetector;
    private NotificationHelper notification;
    /**
     * Weak references let listeners be garbage collected; cleared entries are skipped when
     * notifying and pruned only in removeListener.
     */
    private Set<WeakReference<NightModeStateListener>> stateListeners;
    /**
     * True between onBind and onUnbind; a bound client keeps the service from counting as idle.
     */
    private boolean bound;

    public BaseNightModeService() {
    }

    /**
     * Mode 2 always hides the notification, mode 0 always shows it, and any other mode shows it
     * only while the state is not deactive. Example: mode 1 with state paused returns true, mode 1
     * with state deactive returns false.
     */
    private boolean shouldShowNotification() {
        int mode = preferences.getStatusBarNotification();
        if (mode == 2) {
            return false;
        } else if (mode != 0 && settings.getState() == NightModeSettings.STATE_DEACTIVE) {
            return false;
        }
        return true;
    }

    // Handle notification changes
    private boolean foreground;

    /**
     * The first time the notification should show, startForeground posts it under id 1 and sets
     * foreground; after that it is re-posted only when the helper reports it dirty. When the
     * service is idle it leaves the foreground but keeps the notification visible. When it should
     * not show at all, the service leaves the foreground and id 1 is cancelled.
     */
    private void updateNotification() {
        if (shouldShowNotification()) {
            if (foreground) {
                // Posting again under the same id 1 replaces the shown notification rather than
                // adding a second one.
                if (notification.isDirty()) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.notify(1, notification.getNotification());
                }
            } else {
                startForeground(1, notification.getNotification());
                foreground = true;
            }

            if (isIdle()) {
                if (ApplyCompat.isNougatOrLater()) {
                    // Detaching leaves the notification on screen while the service drops its
                    // foreground status.
                    stopForeground(STOP_FOREGROUND_DETACH);
                } else {
                    // Before Nougat stopForeground(true) removes the notification, so it is marked
                    // dirty and posted again as a plain notification.
                    stopForeground(true);
                    notification.markDirty();
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.notify(1, notification.getNotification());
                }

                foreground = false;
            }
        } else {
            if (ApplyCompat.isNougatOrLater()) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);
            }
            // A notification detached while idle is not the foreground one, so it is removed here.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
            foreground = false;
        }
    }

    /**
     * Builds all collaborators before any start command arrives: the preference listener,
     * persisted settings, the notification helper and the hidden overlay, then re-arms whichever
     * auto start and stop alarms are enabled.
     */
    @Override
    public void onCreate() {
        started = false;

        stateListeners = new HashSet<WeakReference<NightModeStateListener>>();

        // Handle preferences
        preferences = new Settings(this);
        // Registered here and unregistered in onDestroy, so preference changes reach this service
        // for its whole life.
        preferences.getPreferences().registerOnSharedPreferenceChangeListener(this);

        // Set up settings
        settings = new NightModeSettings(this);
        notification = new NotificationHelper(this);

        // Initialize views
        initFilterViews();

        new AppInfo(this);

        // Schedule auto start
        if (settings.isAutoStartScheduled()) {
            // The alarm time is the next occurrence of the saved start time, computed by
            // TimeOfDay.nextOccurrenceMillis.
            AlarmScheduler.scheduleStartAlarm(this, settings.getAutoStartTime(), preferences.isExactScheduling());
        }

        // Schedule auto stop
        if (settings.isAutoStopScheduled()) {
            AlarmScheduler.scheduleStopAlarm(this, settings.getAutoStopTime(), preferences.isExactScheduling());
        }
    }

    /**
     * Reads an optional int command and an optional flag that closes the notification shade
     * through ACTION_CLOSE_SYSTEM_DIALOGS. Returns START_STICKY, so the system may restart a
     * killed service with a null intent, which still reaches restoreState but runs no command.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This default matches no branch of handleCommand, so an intent without a command only
        // starts the service.
        int command = -9999;
        Bundle extras;

        if (intent != null && (extras = intent.getExtras()) != null) {
            if (extras.containsKey("command")) {
                command = extras.getInt("command");
            }

            boolean closeNotificationDrawer = false;
            if (extras.containsKey("closeNotificaionDrawer")) {
                closeNotificationDrawer = intent.getBooleanExtra("closeNotificaionDrawer", false);
                if (closeNotificationDrawer) {
                    Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    sendBroadcast(closeIntent);
                }
            }
        }

        // The first start colors the notification, restores state and registers the receiver, and
        // only then runs the command. Every later start only runs the command.
        if (started) {
            handleCommand(command);
        } else {
            started = true;

            // A color sent with the intent wins and is saved; otherwise the saved color, or the
            // brown accent default, is used.
            if (intent == null || intent.getExtras() == null) {
                notification.setColor(loadBackgroundColor());
            } else if (intent.getExtras().containsKey("notification_bkg_color")) {
                int color = intent.getExtras().getInt("notification_bkg_color");
                notification.setColor(color);
                saveBackgroundColor(color);
            } else {
                notification.setColor(loadBackgroundColor());
            }

            // Restore saved state
            restoreState();

            // Register receivers
            registerReceiver(backgroundColorReceiver, new IntentFilter(getPackageName() + ".ACTION_CHANGE_BACKGROUND_COLOR"));

            // Start shake detection if requested
            if (preferences.isSwitchByShake()) {
                startShakeDetection();
            }

            handleCommand(command);
        }

        return START_STICKY;
    }

    /**
     * Re-applies the persisted state after a start: without overlay permission any non-deactive
     * state is reset to deactive; a pause whose end is still ahead re-arms the end and countdown
     * runnables, a pause already over becomes active, and an active state shows the overlay. The
     * notification is synced last in every case.
     */
    private void restoreState() {
        notification.setDuration(preferences.getPauseDuration());

        // The permission request runs before the reset because it reads the state: an active state
        // puts command 1 into the intent sent once permission is granted, while a paused state
        // puts none.
        if (settings.getState() != NightModeSettings.STATE_DEACTIVE) {
            // Check for overlay permission
            if (!OverlayPermissions.isOverlayPermissionGranted(this)) {
                // Show overlay permission screen
                showOverlayPermissionRequest();

                // Reset state
                settings.setState(NightModeSettings.STATE_DEACTIVE);
            } else {
                if (settings.getState() == NightModeSettings.STATE_PAUSED) {
                    // Example: pausedTo 30 000 ms ahead gives remaining 30 000, so the end
                    // runnable fires in 30 s and the notification starts its count at 30.
                    long remaining = settings.getPausedTo() - System.currentTimeMillis();

                    if (remaining > 0) {
                        // Paused time not passed, reschedule timer
                        handler.postDelayed(pauseEndRunnable, remaining);
                        notification.setRemaining((int) remaining / 1000);

                        // Update notification every second
                        handler.post(countdownRunnable);
                    } else {
                        // Time passed already, activate immediately
                        settings.setState(NightModeSettings.STATE_ACTIVE);
                    }
                }

                // Also true when an expired pause was just switched to active above.
                if (settings.getState() == NightModeSettings.STATE_ACTIVE) {
                    overlayController.show();
                }
            }
        }

        notification.setState(settings.getState());
        updateNotification();

    }

    /**
     * Commands 1, 2 and 3 map to activate, deactivate and pause; any other value does nothing.
     */
    private void handleCommand(int command) {
        if (command == 1)
            binder.activateNightMode();
        else if (command == 2)
            binder.deactivateNightMode();
        else if (command == 3)
            binder.pauseNightMode();
    }

    // Helper runnable for reactivating night mode when the pause ends
    Runnable pauseEndRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the countdown before activating; activateNightMode then removes both
            // runnables from the handler, so a countdown tick still queued is dropped.
            notification.setRemaining(0);
            updateNotification();
            binder.activateNightMode();
        }
    };

    // Helper runnable for updating the remaining time in the notification
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: pausedTo 4 500 ms ahead gives 4 after integer division, and a time already
            // passed is clamped to 0, which also ends the once-a-second repost.
            int remaining = (int) (settings.getPausedTo() - System.currentTimeMillis()) / 1000;
            if(remaining < 0) remaining = 0;
            notification.setRemaining(remaining);
            updateNotification();

            // Run again in a second, if the timer isn't passed yet
            if (remaining > 0) handler.postDelayed(this, 1000);
        }
    };

    // Receiver for updating the notification when the color changes
    BroadcastReceiver backgroundColorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the color leaves the notification as it is.
            if (!intent.hasExtra("notification_bkg_color")) return;
            // Only the notification changes here; the color is not saved, so a later restart
            // without a color in its intent falls back to the saved one.
            notification.setColor(intent.getIntExtra("notification_bkg_color", 0));
            updateNotification();
        }
    };

    /**
     * Stored in the night-mode preference file next to the state, through
     * NightModeSettings.getPreferences.
     */
    private static final String PREF_NOTIFICATION_BKG_COLOR = "notification_bkg_color";

    private int loadBackgroundColor() {
        return NightModeSettings.getPreferences(this).getInt(PREF_NOTIFICATION_BKG_COLOR, ContextCompat.getColor(this, R.color.colorBrownAccent));
    }

    private void saveBackgroundColor(int color) {
        SharedPreferences.Editor editor = NightModeSettings.getPreferences(this).edit();
        editor.putInt(PREF_NOTIFICATION_BKG_COLOR, color);
        editor.apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Set before refreshing, so isIdle is false and updateNotification can put an idle service
        // back in the foreground.
        bound = true;
        updateNotification();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared first so that stopIfIdle can stop the service when the state is deactive and
        // shake switching is off.
        bound = false;
        updateNotification();
        stopIfIdle();
        return false;
    }

    private boolean isIdle() {
        // A paused or active state, a bound client, or listening for shakes each keep the service
        // from being idle.
        return settings.getState() == NightModeSettings.STATE_DEACTIVE && !bound && !preferences.isSwitchByShake();
    }

    private void stopIfIdle() {
        if (isIdle()) {
            stopSelf();
        }
    }

    private void startShakeDetection() {
        // Start shake detection
        shakeDetector = new ShakeSensorManager(this);
        shakeDetector.setThreshold(preferences.getShakeSensitivity());
        shakeDetector.start(new OnShakeListener() {
            @Override
            public void onShake(int event) {
                BaseNightModeService.this.onShake(event);
            }
        });
    }

    private void stopShakeDetection() {
        // Does nothing when no detector exists; clearing the field lets a later
        // startShakeDetection build a fresh one.
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
    }

    /**
     * Ignored while the screen is off. Active switches to deactive; both paused and deactive
     * switch to active.
     */
    private void onShake(int event) {
        if (isScreenOn()) {
            // Toggle night mode
            if (settings.getState() == NightModeSettings.STATE_ACTIVE) {
                deactivateNightMode();
            } else {
                activateNightMode();
            }
        }
    }

    private boolean isScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isInteractive is used on KitKat Watch (API 20) or later, isScreenOn on older releases.
        return ApplyCompat.isKitKatWatchOrLater() ? pm.isInteractive() : pm.isScreenOn();
    }

    /**
     * Removes the overlay window and releases the color receiver, the shake sensor and the
     * preference listener.
     */
    @Override
    public void onDestroy() {
        overlayController.removeView();
        // The receiver is registered by the first start command only.
        if (started) unregisterReceiver(backgroundColorReceiver);

        if (preferences.isSwitchByShake()) {
            stopShakeDetection();
        }

        preferences.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Cleared references are skipped but left in the set; each live listener receives the current
     * state.
     */
    private void notifyStateListeners() {
        Iterator<WeakReference<NightModeStateListener>> it = stateListeners.iterator();
        while(it.hasNext()) {
            WeakReference<NightModeStateListener> reference = it.next();
            NightModeStateListener registered = reference.get();
            if(registered != null) {
                registered.onStateChanged(settings.getState());
            }
        }
    }

    /**
     * Does nothing when already active, so repeated commands and shakes neither re-broadcast nor
     * touch the overlay.
     */
    private void activateNightMode() {
        if (settings.getState() != NightModeSettings.STATE_ACTIVE) {
            // The state becomes active before the permission check, so
            // showOverlayPermissionRequest builds an intent that reactivates once permission is
            // granted; the deactivateNightMode that follows then reverts the state, so listeners
            // see active and then deactive.
            settings.setState(NightModeSettings.STATE_ACTIVE);
            notification.setState(settings.getState());
            updateNotification();
            notifyStateListeners();
            broadcastState(NightModeSettings.STATE_ACTIVE);

            // A pending pause end or countdown is cancelled so it cannot fire after this
            // activation.
            handler.removeCallbacks(pauseEndRunnable);
            handler.removeCallbacks(countdownRunnable);

            // Check for overlay permission
            if (!OverlayPermissions.isOverlayPermissionGranted(this)) {
                // Show overlay permission screen
                showOverlayPermissionRequest();

                // Reset state
                deactivateNightMode();
            } else {
                overlayController.show();
            }
        }
    }

    /**
     * Does nothing when already deactive. Ends with stopIfIdle, so the service stops itself here
     * unless a client is bound or shake switching is on.
     */
    private void deactivateNightMode() {
        if (settings.getState() != NightModeSettings.STATE_DEACTIVE) {
            settings.setState(NightModeSettings.STATE_DEACTIVE);
            overlayController.hide();
            notification.setState(settings.getState());
            updateNotification();
            notifyStateListeners();
            broadcastState(NightModeSettings.STATE_DEACTIVE);

            handler.removeCallbacks(pauseEndRunnable);
            handler.removeCallbacks(countdownRunnable);

            stopIfIdle();
        }
    }

    /**
     * Does nothing when already paused, so a second pause does not extend pausedTo. Example: a
     * pause duration of 60 stores pausedTo as now plus 60 000 ms and posts the end runnable 60 000
     * ms later, with the countdown starting at 60. Pausing from deactive is allowed too, and the
     * pause still ends in active.
     */
    private void pauseNightMode() {
        if (settings.getState() != NightModeSettings.STATE_PAUSED) {
            settings.setState(NightModeSettings.STATE_PAUSED);
            settings.setPausedTo(System.currentTimeMillis() + preferences.getPauseDuration() * 1000);
            handler.postDelayed(pauseEndRunnable, preferences.getPauseDuration() * 1000);
            overlayController.hide();
            notification.setState(settings.getState());
            notification.setDuration(preferences.getPauseDuration());
            notification.setRemaining(preferences.getPauseDuration());
            updateNotification();
            notifyStateListeners();
            broadcastState(NightModeSettings.STATE_PAUSED);

            handler.post(countdownRunnable);
        }
    }

    /**
     * Opens the permission activity with a PendingIntent that starts this service again once
     * permission is granted. Request code 1000 with FLAG_UPDATE_CURRENT keeps a single such
     * PendingIntent whose extras are replaced on each call.
     */
    private void showOverlayPermissionRequest() {
        Intent intent = new Intent(this, DrawOverlaysPermissionRequestActivity.class);

        // Set up the service intent to send after the permission is granted
        PendingIntent activityIntent = PendingIntent.getService(this, 1000,
                createCommandIntent(this, (settings.getState() == NightModeSettings.STATE_ACTIVE) ? Integer.valueOf(1) : null),
                PendingIntent.FLAG_UPDATE_CURRENT);
        intent.putExtra("grantedActivityIntent", activityIntent);

        intent.putExtra("preferAppSettings", true);

        try {
            startActivity(intent);
        } catch(AndroidRuntimeException are) {
            // Called from a service, try to create a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The action name is read from a string resource; the state extra holds one of the
     * NightModeSettings STATE constants.
     */
    private void broadcastState(int state) {
        Intent intent = new Intent(getString(R.string.intent_action_night_mode_switch));
        intent.putExtra("state", state);
        sendBroadcast(intent);
    }

    /**
     * True schedules the next auto-start occurrence with the current exact-scheduling preference,
     * false cancels it.
     */
    private void setAutoStartAlarm(boolean val) {
        if (val) AlarmScheduler.scheduleStartAlarm(this, settings.getAutoStartTime(), preferences.isExactScheduling());
        else AlarmScheduler.cancelStartAlarm(this);
    }

    private void setAutoStopAlarm(boolean val) {
        if (val) AlarmScheduler.scheduleStopAlarm(this, settings.getAutoStopTime(), preferences.isExactScheduling());
        else AlarmScheduler.cancelStopAlarm(this);
    }

    /**
     * The overlay starts GONE with the persisted temperature, intensity and dim values;
     * orientation is forced only when the setting asks for it, else left unspecified.
     */
    private void initFilterViews() {
        overlayView = new FilterView(this);
        overlayView.setVisibility(View.GONE);
        overlayView.setFilterTemperature(settings.getFilterTemperature());
        overlayView.setFilterIntensity(settings.getFilterIntensity());
        overlayView.setDimIntensity(settings.getDimIntensity());
        overlayController = new OverlayWindow(overlayView, 400L);
        overlayController.setKeepScreenOn(settings.isKeepScreenOn());
        if (settings.isForceScreenOrientation()) {
            overlayController.setOrientation(settings.getScreenOrientation());
        } else {
            overlayController.setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Resolves the concrete service class by name from a string resource, which decides the
     * subclass, such as NightModeFreeService, that command intents target; a missing class becomes
     * an unchecked RuntimeException.
     */
    public static Class<?> getServiceClass(Context context) {
        try {
            return Class.forName(context.getResources().getString(R.string.nightmode_service_class));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("Service class not found!");
        }
    }

    public static Intent createCommandIntentWithCloseDrawer(Context context, Integer command, boolean closeNotificationDrawer) {
        Intent intent = BaseNightModeService.createCommandIntent(context, command);
        // The extra key must match the one onStartCommand reads, character for character.
        intent.putExtra("closeNotificaionDrawer", closeNotificationDrawer);
        return intent;
    }

    public static Intent createCommandIntent(Context context, Integer command) {
        Intent intent = new Intent(context, getServiceClass(context));
        // A null command adds no extra, so the service only starts or restores its state.
        if (command != null) intent.putExtra("command", command);
        return intent;
    }

    public static Intent createStartIntent(Context context) {
        return createCommandIntent(context, null);
    }

    /**
     * Client-facing interface: state changes go through the service's own state methods, while
     * filter and screen setters update the live overlay and persist the value.
     */
    public class NightModeBinder extends Binder {

        /**
         * Each call adds a new reference, and WeakReference does not override equals, so the same
         * listener added twice is held and notified twice.
         */
        public void addListener(NightModeStateListener listener) {
            WeakReference<NightModeStateListener> reference = new WeakReference<NightModeStateListener>(listener);
            stateListeners.add(reference);
        }

        /**
         * Removes every entry for the listener and also prunes any cleared references met on the
         * way.
         */
        public void removeListener(NightModeStateListener listener) {
            Iterator<WeakReference<NightModeStateListener>> it = stateListeners.iterator();
            while(it.hasNext()) {
                WeakReference<NightModeStateListener> reference = it.next();
                NightModeStateListener registered = reference.get();
                if(registered == null) {
                    // listener has been destroyed
                    it.remove();
                } else {
                    if (ObjectUtils.equalsNullSafe(registered, listener)) {
                        // found the correct listener
                        it.remove();
                    }
                }
            }
        }

        public int getState() {
            return settings.getState();
        }

        /**
         * Epoch milliseconds; the value is kept after a pause ends, so it is meaningful only while
         * the state is paused.
         */
        public long getPauseEnd() {
            return settings.getPausedTo();
        }

        public void activateNightMode() {
            BaseNightModeService.this.activateNightMode();
        }

        public void deactivateNightMode() {
            BaseNightModeService.this.deactivateNightMode();
        }


        public void pauseNightMode() {
            BaseNightModeService.this.pauseNightMode();
        }

        public void fadeOutOverlay() {
            // Hides the overlay through hideDelayed(2000L, null) without touching the state, so
            // listeners and the notification still see it unchanged.
            overlayController.hideDelayed(2000L, null);
        }


        public void setFilterTemperature(int filterTemperature) {
            // The live view updates on each call even when settings reports no change.
            overlayView.setFilterTemperature(filterTemperature);
            settings.setFilterTemperature(filterTemperature);
        }

        public int getFilterTemperature() {
            return settings.getFilterTemperature();
        }

        public void setFilterIntensity(float filterIntensity) {
            overlayView.setFilterIntensity(filterIntensity);
            settings.setFilterIntensity(filterIntensity);
        }

        public float getFilterIntensity() {
            return settings.getFilterIntensity();
        }

        public void setDimIntensity(float dimIntensity) {
            overlayView.setDimIntensity(dimIntensity);
            settings.setDimIntensity(dimIntensity);
        }

        public float getDimIntensity() {
            return settings.getDimIntensity();
        }


        public void setAutoStartTime(int hourOfDay, int minute) {
            TimeOfDay timeOfDay = new TimeOfDay(hourOfDay, minute);
            // Only a changed time reschedules, and only while auto start is enabled.
            if(settings.setAutoStartTime(timeOfDay)) {
                // Reset alarm if scheduling enabled
                if (settings.isAutoStartScheduled()) {
                    setAutoStartAlarm(true);
                }
            }
        }

        public int getAutoStartHour() {
            return settings.getAutoStartHour();
        }

        public int getAutoStartMinute() {
            return settings.getAutoStartMinute();
        }


        public void setAutoStopTime(int hourOfDay, int minute) {
            TimeOfDay timeOfDay = new TimeOfDay(hourOfDay, minute);
            if (settings.setAutoStopTime(timeOfDay)) {
                // Reset alarm if scheduling enabled
                if (settings.isAutoStopScheduled()) {
                    setAutoStopAlarm(true);
                }
            }
        }

        public int getAutoStopHour() {
            return settings.getAutoStopHour();
        }

        public int getAutoStopMinute() {
            return settings.getAutoStopMinute();
        }


        public boolean isAutoStartScheduled() {
            return settings.isAutoStartScheduled();
        }

        public void setAutoStartScheduled(boolean val) {
            // The alarm is touched only when the flag actually changes; true schedules, false
            // cancels.
            if(settings.setAutoStartScheduled(val)) {
                setAutoStartAlarm(val);
            }
        }

        public boolean isAutoStopScheduled() {
            return settings.isAutoStopScheduled();
        }

        public void setAutoStopScheduled(boolean val) {
            if (settings.setAutoStopScheduled(val)) {
                setAutoStopAlarm(val);
            }
        }

        public int getPauseDuration() {
            // Read from preferences, so it reflects the current option rather than the length of a
            // pause already running.
            return preferences.getPauseDuration();
        }

        public void setBackgroundColor(int value) {
            // Colors the notification without saving the color.
            notification.setColor(value);
            updateNotification();
        }

        public boolean isExactScheduling() {
            return preferences.isExactScheduling();
        }

        public boolean isKeepScreenOn() {
            return settings.isKeepScreenOn();
        }

        public void setKeepScreenOn(boolean keepScreenOn) {
            // Applied to the overlay at once and saved for the next onCreate.
            overlayController.setKeepScreenOn(keepScreenOn);
            settings.setKeepScreenOn(keepScreenOn);
        }

        public boolean isForceScreenOrientation() {
            return settings.isForceScreenOrientation();
        }

        public void setForceScreenOrientation(boolean forceOrientation) {
            settings.setForceScreenOrientation(forceOrientation);
            if (forceOrientation) {
                // The saved orientation is applied only while forcing is on; otherwise the overlay
                // uses SCREEN_ORIENTATION_UNSPECIFIED.
                overlayController.setOrientation(settings.getScreenOrientation());
            } else {
                overlayController.setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        public int getScreenOrientation() {
            return settings.getScreenOrientation();
        }

        public void setScreenOrientation(int orientationValue) {
            // The value is saved even while forcing is off, so it takes effect once forcing is
            // enabled.
            settings.setScreenOrientation(orientationValue);
            if (settings.isForceScreenOrientation()) {
                overlayController.setOrientation(orientationValue);
            } else {
                overlayController.setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key names must match the ones Settings stores.
        if (key.equals("pref_switch_by_shake")) {
            // Stop or start the shake detection according to the setting
            if (preferences.isSwitchByShake()) {
                startShakeDetection();
            } else {
                stopShakeDetection();
            }
        } else if (key.equals("pref_shake_sensitivity")) {
            // Change shake sensitivity
            if (shakeDetector != null)
                shakeDetector.setThreshold(preferences.getShakeSensitivity());
        } else if (key.equals("pref_status_bar_notification")) {
            // A mode change may mean showing, hiding or leaving the foreground, all handled by
            // updateNotification.
            updateNotification();
        } else if (key.equals("pref_exact_scheduling")) {
            // Enabled alarms are rescheduled so they pick up the new exact-scheduling flag.
            if (settings.isAutoStartScheduled()) {
                setAutoStartAlarm(true);
            }

            if (settings.isAutoStopScheduled()) {
                setAutoStopAlarm(true);
            }
        }
    }
}
