package com.lorvonix.tools.ratings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.app.AppStats;

/**
 * An entry in the {@link PeriodicAskManager}.
 */
public class PeriodicAsk {

    /** Key to refer to the entry. Must be unique. */
    private String key;

    /** Minimal time interval between two consecutive displays of the dialog, in milliseconds. */
    private long intervalMillis;
    /** The time interval the we ask for postponing the dialog, in milliseconds. */
    private long snoozeMillis;
    /** The amount of sessions the user must run the app before the earliest the dialog can show. */
    private long minSessionCount;
    /** The amount of sessions that will be added when postponing the dialog. */
    private long sessionSnoozeCount;
    private Class<PeriodicAskDialog> dialogClass;

    private SharedPreferences prefs;

    public PeriodicAsk(SharedPreferences prefs, String key,
                       long minimalIntervalMillis, long postponeIntervalMillis,
                       long minimalSessionCount, long postponeSessionCount,
                       @SuppressWarnings("rawtypes") Class dialogClass) {
        this.key = key;
        this.intervalMillis = minimalIntervalMillis;
        this.snoozeMillis = postponeIntervalMillis;
        this.minSessionCount = minimalSessionCount;
        this.sessionSnoozeCount = postponeSessionCount;
        this.dialogClass = (Class<PeriodicAskDialog>)dialogClass;
        this.prefs = prefs;

    }

    public boolean shouldShow(FragmentActivity activity) {
        // A dialog restored after a rotation gets its entry back, so its answer is recorded.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(key);
        if (shown instanceof PeriodicAskDialog) {
            ((PeriodicAskDialog) shown).setPeriodicAsk(this);
            return true;
        }
        /* Don't show the like dialog if user has already silenced it. */
        if(prefs.getBoolean(key + "_dont_ask", false)) {
            return false;
        } else {
            /* if the "ask_for_like" time wasn't recorded or the session counter is not set than
            * set it here for the first time. */
            long lastAskTime = prefs.getLong(key + "_last_ask_time", 0);
            // The -1000 default marks a session count never stored, since a real stored count
            // could legitimately be zero or -1.
            long lastAskSessionCount = prefs.getLong(key + "_last_ask_session_count", -1000);
            // On first use the baseline is the first run time and the session before the current
            // one, so the current session already counts as one passed.
            if(lastAskTime==0 || lastAskSessionCount==-1000) {
                lastAskTime = AppStats.getFirstRunTime(activity);
                lastAskSessionCount = AppStats.getSessionCount(activity) -1;
                saveAskState(lastAskTime, lastAskSessionCount);
            }

            /* Check if it's time to ask for like now. */
            long timeElapsed = System.currentTimeMillis()-lastAskTime;
            // Either condition is enough: elapsed time beyond the interval, or enough sessions
            // since the baseline.
            if(timeElapsed>intervalMillis) {
                showDialog(activity);
                return true;
            /* If the minimal session counter has been reached, check if it's time to ask now. */
            } else {
                long sessionsPassed = AppStats.getSessionCount(activity) - lastAskSessionCount;
                if(sessionsPassed>=minSessionCount) {
                    showDialog(activity);
                    return true;
                }
            }
        }
        return false;
    }

    private void showDialog(FragmentActivity activity) {
        DialogFragment dialog;
        try {
            // The dialog class needs a public no-argument constructor; otherwise this throws a
            // RuntimeException naming the key.
            dialog = dialogClass.newInstance();
            ((PeriodicAskDialog)dialog).setPeriodicAsk(this);
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException("InstantiationException for dialog '"+key+"'.");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("IllegalAccessException for dialog '"+key+"'.");
        }
        // The key doubles as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), key);
        // The showing counts as an ask, so a resume or a rotation does not show it again.
        saveAskState(System.currentTimeMillis(), AppStats.getSessionCount(activity));
    }

    private void saveAskState(long lastAskTime, long lastAskSessionCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key + "_last_ask_time", lastAskTime);
        editor.putLong(key + "_last_ask_session_count", lastAskSessionCount);
        // apply writes in the background where supported; commit is the synchronous fallback.
        if (ApplyCompat.supportsApply()){
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public void disableAsking() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key + "_dont_ask", true);
        if (ApplyCompat.supportsApply()){
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /** Postpones displaying the dialog until later, according to the settings. */
    public void postpone(Context context) {
        // The baseline is shifted back so the next ask falls due after snoozeMillis or
        // sessionSnoozeCount, e.g. 48h interval and 24h snooze put the baseline 24h in the past.
        saveAskState(
                System.currentTimeMillis() - intervalMillis + snoozeMillis,
                AppStats.getSessionCount(context) - minSessionCount + sessionSnoozeCount);

    }
}
