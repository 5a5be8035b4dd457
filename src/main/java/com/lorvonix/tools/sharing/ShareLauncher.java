/*
 * Shows the share dialog through the given activity's support fragment manager under the tag
 * dialog_share, and always returns true.
 */
package com.lorvonix.tools.sharing;

public class ShareLauncher {
    private static String shareTag = "Share";

    public boolean showShareDialog(android.support.v7.app.AppCompatActivity activity) {
        ShareDialogFragment dialog = ShareDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "dialog_share");
        return true;
    }
}
