package com.lorvonix.tools;

public abstract class SilentNotificationBase extends android.databinding.BaseObservable {
   
    public enum NotificationMode {
        NORMAL, SILENT, SILENT_NOTIFY_ON_NORMAL
    }
    
    private NotificationMode mode = NotificationMode.NORMAL;
    /**
     * Set when a notify is withheld in SILENT_NOTIFY_ON_NORMAL mode, marking that one is still
     * owed.
     */
    private boolean pendingNotify = false;
    
    /**
     * Returning to NORMAL delivers a notify withheld in SILENT_NOTIFY_ON_NORMAL mode; its ids are
     * not kept, so every property is reported as changed.
     */
    public void setNotificationMode(NotificationMode mode) {
        this.mode = mode;
        if (mode == NotificationMode.NORMAL && pendingNotify) {
            pendingNotify = false;
            notifyChange();
        }
    }

    @Override
    public void notifyPropertyChanged(int id) {
        // NORMAL passes the call on, SILENT drops it, and SILENT_NOTIFY_ON_NORMAL only records it
        // as pending.
        if (mode == NotificationMode.NORMAL)
            super.notifyPropertyChanged(id);
        else if (mode == NotificationMode.SILENT_NOTIFY_ON_NORMAL)
            pendingNotify = true;
    }

}
