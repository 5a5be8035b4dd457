package com.lorvonix.tools.sharing;

public class ShareLauncher {
    private static String shareTag = "Share";

    /**
     * Always returns true. Showing the dialog is not confirmed.
     */
    public boolean showShareDialog(android.support.v7.app.e activity) {
        ShareDialogFragment dialog = ShareDialogFragment.newInstance();
        dialog.a(activity.e(), "dialog_share");
        return true;
    }
}
