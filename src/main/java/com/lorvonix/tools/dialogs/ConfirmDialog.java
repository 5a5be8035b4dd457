package com.lorvonix.tools.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.v4.b.l;
import android.support.v7.app.d;

/**
 * Dialog with a positive button and optional negative and neutral buttons; clicks go to the target
 * fragment if set, else to the activity.
 */
public class ConfirmDialog extends l {

    public static ConfirmDialog newInstance (String title, String message, String positiveText, String negativeText,
            String neutralText) {
        ConfirmDialog dialogFrag = new ConfirmDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveButtonText", positiveText);

        // A button whose text is null is never stored, so it is not added to the dialog.
        if (negativeText != null) {
            args.putString("negativeButtonText", negativeText);
        }

        if (neutralText != null) {
            args.putString("neutralButtonText", neutralText);
        }
        dialogFrag.g(args);
        return dialogFrag;
    }

    @ Override
    public Dialog c (Bundle savedInstanceState) {
        Bundle args = i();
        String title = args.getString("title");
        String positiveBtnText = args.getString("positiveButtonText");
        String negativeBtnText = args.getString("negativeButtonText");
        String neutralBtnText = args.getString("neutralButtonText");

        d.a builder = new d.a(m());

        // A null title leaves the dialog without a title.
        if (title != null) {
            builder.a(title);
        }

        builder.a(positiveBtnText, new OnClickListener() {
            public void onClick (DialogInterface dialog, int which) {
                onPositiveClick();
            }
        });

        if (negativeBtnText != null) {
            builder.b(negativeBtnText, new OnClickListener() {
                public void onClick (DialogInterface dialog, int which) {
                    onNegativeClick();
                }
            });
        }

        if (neutralBtnText != null) {
            builder.c(neutralBtnText, new OnClickListener() {
                public void onClick (DialogInterface dialog, int which) {
                    onNeutralClick();
                }
            });
        }

        builder.a(new DialogInterface.OnCancelListener() {
            public void onCancel (DialogInterface dialog) {
                onDismissCancel();
            }
        });

        // Subclasses may override configureDialog to replace the message body; the base version
        // sets the message from the arguments.
        configureDialog(builder, args);

        return builder.b();
    }

    protected void configureDialog (d.a builder, Bundle args) {
        builder.b(args.getString("message"));
    }

    private void onPositiveClick () {
        // When a target fragment is set, the activity is never asked, even if the target does not
        // implement Callback.
        if (j() != null) {
            if (j() instanceof Callback) {
                ((Callback) j()).onPositive(h());
            }
        } else if (m() instanceof Callback) {
            ((Callback) m()).onPositive(h());
        }
        // Dismissal follows the callback, so the callback runs while the dialog still exists.
        a();
    }

    /**
     * The negative button reports through onNeutral.
     */
    private void onNegativeClick () {
        if (j() != null) {
            if (j() instanceof Callback) {
                ((Callback) j()).onNeutral(h());
            }
        } else if (m() instanceof Callback) {
            ((Callback) m()).onNeutral(h());
        }
        a();
    }

    /**
     * The neutral button reports through onNegative.
     */
    private void onNeutralClick () {
        if (j() != null) {
            if (j() instanceof Callback) {
                ((Callback) j()).onNegative(h());
            }
        } else if (m() instanceof Callback) {
            ((Callback) m()).onNegative(h());
        }
        a();
    }

    /**
     * No dismiss call here, since cancellation already closes the dialog.
     */
    private void onDismissCancel () {
        if (j() != null) {
            if (j() instanceof Callback) {
                ((Callback) j()).onCancelled(h());
            }
        } else if (m() instanceof Callback) {
            ((Callback) m()).onCancelled(h());
        }
    }

    public interface Callback {
        void onPositive (String dialogTag);

        void onNegative (String dialogTag);

        void onNeutral (String dialogTag);

        void onCancelled (String dialogTag);
    }
}
