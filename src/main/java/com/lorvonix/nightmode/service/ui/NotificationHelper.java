package com.lorvonix.nightmode.service.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.ah;
import android.support.v4.b.ay;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.main.MainActivityChild;
import com.lorvonix.nightmode.service.BaseNightModeService;

public class NotificationHelper {

    private Context context;

    private Notification notification;
    /**
     * Rebuilt into a notification only when dirty; every setter that changes visible content must
     * set dirty.
     */
    protected ah.d builder;
    private Intent intent;
    private ah.a action;
    private ay taskStackBuilder;

    // 0 = off, 1 = on, 2 = paused
    private int state;
    private int color;
    private int duration;
    private int remaining;

    /**
     * Starts true so the first getNotification call builds a notification instead of returning
     * null.
     */
    protected boolean dirty = true;

    public NotificationHelper(Context context) {
        this.context = context;

        builder = new ah.d(context).a(0L);
        builder.d(android.support.v4.c.a_2.c(context, R.color.colorIndigoPrimary));
        intent = new Intent(context, MainActivityChild.class);

        addEditAction();
        setToggleIntent();

        builder.b(true);
        builder.a(false);
        builder.c(2);
        builder.c(true);
        builder.a((long[]) null);
        builder.e(1);
        builder.b(0);
    }

    private void addStateAction(int command, int icon, String title) {
        // Drop the previous state action first so the builder never holds more than one pause/stop
        // action.
        if (action != null)
            builder.v.remove(action);

        Intent intentPause = BaseNightModeService.createCommandIntentWithCloseDrawer(context, command, true);
        // Request code 1 keeps this PendingIntent apart from the toggle intent (code 0);
        // FLAG_UPDATE_CURRENT replaces extras when the command changes.
        PendingIntent pendingIntentPause = PendingIntent.getService(context, 1, intentPause, PendingIntent.FLAG_UPDATE_CURRENT);
        action = new ah.a(icon, title, pendingIntentPause);
        builder.a(action);
    }

    private void removeAction() {
        if (action != null) {
            builder.v.remove(action);
            action = null;
        }
    }

    private void setToggleIntent() {
        // Commands: 1 = start, 2 = stop
        Intent intent = BaseNightModeService.createCommandIntent(context, state == 1 ? 2 : 1);
        // Must be called again after every state change, because the target command depends on
        // state.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.a(pendingIntent);
    }

    private void addEditAction() {
        taskStackBuilder = ay.a(context);
        taskStackBuilder.a(MainActivityChild.class);
        taskStackBuilder.a(intent);
        PendingIntent editPendingIntent = taskStackBuilder.a(0, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.a(R.drawable.ic_edit_white_24dp, context.getString(R.string.notification_edit), editPendingIntent);
    }

    public void setState(int state) {
        // Repeating the same state is a no-op, so actions are not rebuilt and the notification
        // stays clean.
        if (this.state != state) {
            this.state = state;

            setToggleIntent();

            if (state == 1) {
                // Command 3 = pause
                addStateAction(3, R.drawable.ic_pause_white_24dp, context.getString(R.string.notification_pause));
            }
            else if (state == 2) {
                // While paused, the extra action offers stop (command 2), not resume; tapping the
                // body resumes through start.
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
        if (state == 2)
            builder.a(duration, duration - remaining, false);
        else
            builder.a(0, 0, false);

        builder.a(IconProvider.getStateIcon(context, state));
        builder.d(color);

        if (state == 1) {
            builder.a(context.getString(R.string.notifiaction_started));
            builder.c(null);
            builder.b(context.getString(R.string.notification_tap_to_stop));
        }
        else if (state == 0) {
            builder.a(context.getString(R.string.notifiaction_stopped));
            builder.c(null);
            builder.b(context.getString(R.string.notification_tap_to_start));
        }
        else if (state == 2) {
            builder.a(context.getString(R.string.notifiaction_paused));
            // Remaining is shown as plain text while paused.
            builder.c(String.valueOf(remaining));
            builder.b(context.getString(R.string.notification_tap_to_start));
        }

        notification = builder.a();
    }

    /**
     * Rebuilds lazily; after a rebuild dirty stays true, so later calls rebuild again until the
     * caller resets it.
     */
    public Notification getNotification() {
        if (dirty)
            updateNotification();

        return notification;
    }

    public boolean isDirty() {
        return dirty;
    }
}
