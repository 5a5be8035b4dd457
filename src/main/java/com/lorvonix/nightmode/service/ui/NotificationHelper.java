/*
 * Keeps one ongoing notification that mirrors the night-mode state. A tap starts or stops the
 * service, an edit action opens the main screen, and one further action pauses or stops depending
 * on the state. The setters store the state, color, pause duration and remaining time, and they
 * set the dirty flag only when a value changes. While that flag is set, getNotification rebuilds
 * from the shared builder. setState rewires the intents at once, so they are already on the
 * builder for the next build.
 */
package com.lorvonix.nightmode.service.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.main.MainActivityChild;
import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeSettings;

public class NotificationHelper {

    private Context context;

    private Notification notification;
    /**
     * One builder is shared by every build, so any action or intent added to it stays until it is
     * removed or replaced.
     */
    protected NotificationCompat.Builder builder;
    private Intent intent;
    private NotificationCompat.Action action;
    private TaskStackBuilder taskStackBuilder;

    // 0 = off, 1 = on, 2 = paused
    private int state;
    private int color;
    private int duration;
    private int remaining;

    /**
     * Starts true so that the first getNotification call builds a notification instead of
     * returning null.
     */
    protected boolean dirty = true;

    public NotificationHelper(Context context) {
        this.context = context;

        builder = new NotificationCompat.Builder(context).setWhen(0L);
        builder.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorIndigoPrimary));
        intent = new Intent(context, MainActivityChild.class);

        addEditAction();
        // Runs while state still holds its int default of 0, so the first content intent is chosen
        // for that value.
        setToggleIntent();

        builder.setOngoing(true);
        builder.setShowWhen(false);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setOnlyAlertOnce(true);
        builder.setVibrate(null);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setDefaults(0);
    }

    private void addStateAction(int command, int icon, String title) {
        // Dropping the previous state action first keeps at most one pause or stop button next to
        // the edit action.
        if (action != null)
            builder.mActions.remove(action);

        Intent stateIntent = BaseNightModeService.createCommandIntentWithCloseDrawer(context, command, true);
        // Request code 1 keeps this PendingIntent apart from the toggle intent, which uses request
        // code 0 and also targets the service. FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing match.
        PendingIntent statePendingIntent = PendingIntent.getService(context, 1, stateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        action = new NotificationCompat.Action(icon, title, statePendingIntent);
        builder.addAction(action);
    }

    private void removeAction() {
        if (action != null) {
            builder.mActions.remove(action);
            action = null;
        }
    }

    /**
     * While active, a tap sends stop; in any other state, paused included, it sends start.
     */
    private void setToggleIntent() {
        // Commands: 1 = start, 2 = stop
        Intent intent = BaseNightModeService.createCommandIntent(context, state == NightModeSettings.STATE_ACTIVE ? 2 : 1);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    private void addEditAction() {
        taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(MainActivityChild.class);
        taskStackBuilder.addNextIntent(intent);
        PendingIntent editPendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_edit_white_24dp, context.getString(R.string.notification_edit), editPendingIntent);
    }

    /**
     * A repeated value is ignored, and neither the intents nor the dirty flag change. Because the
     * field starts at 0, a first call with 0 does nothing either.
     */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;

            setToggleIntent();

            if (state == NightModeSettings.STATE_ACTIVE) {
                // Command 3 = pause
                addStateAction(3, R.drawable.ic_pause_white_24dp, context.getString(R.string.notification_pause));
            }
            else if (state == NightModeSettings.STATE_PAUSED) {
                // While paused, the button sends command 2, which is stop, instead of pause.
                addStateAction(2, R.drawable.ic_stop_white_24dp, context.getString(R.string.notification_stop));
            }
            else {
                removeAction();
            }

            dirty = true;
        }
    }

    public void setColor(int color) {
        if (this.color != color) {
            this.color = color;
            dirty = true;
        }
    }

    public void setDuration(int duration) {
        if (this.duration != duration) {
            this.duration = duration;
            dirty = true;
        }
    }

    public void setRemaining(int remaining) {
        if (this.remaining != remaining) {
            this.remaining = remaining;
            dirty = true;
        }
    }

    public void markDirty() {
        dirty = true;
    }

    private void updateNotification() {
        // The bar fills as the pause runs out: with duration 60 and remaining 45 it shows 15 of
        // 60. Outside the paused state, a max of 0 removes the bar.
        if (state == NightModeSettings.STATE_PAUSED)
            builder.setProgress(duration, duration - remaining, false);
        else
            builder.setProgress(0, 0, false);

        builder.setSmallIcon(IconProvider.getStateIcon(context, state));
        // This replaces the indigo color set in the constructor, and the field holds 0 until
        // setColor is called.
        builder.setColor(color);

        if (state == NightModeSettings.STATE_ACTIVE) {
            builder.setContentTitle(context.getString(R.string.notifiaction_started));
            builder.setSubText(null);
            builder.setContentText(context.getString(R.string.notification_tap_to_stop));
        }
        else if (state == NightModeSettings.STATE_DEACTIVE) {
            builder.setContentTitle(context.getString(R.string.notifiaction_stopped));
            builder.setSubText(null);
            builder.setContentText(context.getString(R.string.notification_tap_to_start));
        }
        else if (state == NightModeSettings.STATE_PAUSED) {
            builder.setContentTitle(context.getString(R.string.notifiaction_paused));
            // Shows the raw remaining value as sub text, with no unit added.
            builder.setSubText(String.valueOf(remaining));
            builder.setContentText(context.getString(R.string.notification_tap_to_start));
        }

        notification = builder.build();
    }

    public Notification getNotification() {
        // Rebuilds only while dirty; otherwise the last built notification is returned.
        if (dirty)
            updateNotification();

        return notification;
    }

    public boolean isDirty() {
        return dirty;
    }
}
