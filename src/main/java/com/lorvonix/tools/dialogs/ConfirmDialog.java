/*
 * Builds a confirmation AlertDialog from strings stored in the fragment's arguments and reports
 * the user's choice to a Callback. newInstance packs the title, message and button labels into a
 * Bundle. onCreateDialog reads them back, adds only the buttons whose labels exist and lets
 * configureDialog set the body. Each handler forwards to the target fragment when one is set,
 * otherwise to the hosting activity, and passes the fragment tag so one listener can tell several
 * dialogs apart.
 */
package com.lorvonix.tools.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class ConfirmDialog extends DialogFragment {

    /**
     * The negative and neutral labels are stored only when non-null, so passing null for either
     * leaves its key absent and its button off the dialog. The title and positive label are stored
     * as given.
     */
    public static ConfirmDialog newInstance (String title, String message, String positiveText, String negativeText,
            String neutralText) {
        ConfirmDialog dialogFrag = new ConfirmDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveButtonText", positiveText);

        if (negativeText != null) {
            args.putString("negativeButtonText", negativeText);
        }

        if (neutralText != null) {
            args.putString("neutralButtonText", neutralText);
        }
        dialogFrag.setArguments(args);
        return dialogFrag;
    }

    @ Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        // Bundle.getString returns null for a missing key, and the null checks below use that to
        // decide whether a title, a negative button or a neutral button is shown.
        Bundle args = getArguments();
        String title = args.getString("title");
        String positiveBtnText = args.getString("positiveButtonText");
        String negativeBtnText = args.getString("negativeButtonText");
        String neutralBtnText = args.getString("neutralButtonText");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (title != null) {
            builder.setTitle(title);
        }

        builder.setPositiveButton(positiveBtnText, new OnClickListener() {
            public void onClick (DialogInterface dialog, int which) {
                onPositiveClick();
            }
        });

        if (negativeBtnText != null) {
            builder.setNegativeButton(negativeBtnText, new OnClickListener() {
                public void onClick (DialogInterface dialog, int which) {
                    onNegativeClick();
                }
            });
        }

        if (neutralBtnText != null) {
            builder.setNeutralButton(neutralBtnText, new OnClickListener() {
                public void onClick (DialogInterface dialog, int which) {
                    onNeutralClick();
                }
            });
        }

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel (DialogInterface dialog) {
                onDismissCancel();
            }
        });

        // This runs after the title and buttons are set, so an override here can replace any of
        // them as well as the message.
        configureDialog(builder, args);

        return builder.create();
    }

    /**
     * The default body is the plain message text. Subclasses can override this to build other
     * content, with the full argument Bundle available.
     */
    protected void configureDialog (AlertDialog.Builder builder, Bundle args) {
        builder.setMessage(args.getString("message"));
    }

    /**
     * A set target fragment takes precedence. If it exists but does not implement Callback,
     * nothing is notified, and the activity is consulted only when no target is set. The dialog is
     * dismissed after the callback either way.
     */
    private void onPositiveClick () {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof Callback) {
                ((Callback) getTargetFragment()).onPositive(getTag());
            }
        } else if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onPositive(getTag());
        }
        dismiss();
    }

    /**
     * The negative button reports through onNegative.
     */
    private void onNegativeClick () {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof Callback) {
                ((Callback) getTargetFragment()).onNegative(getTag());
            }
        } else if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onNegative(getTag());
        }
        dismiss();
    }

    /**
     * The neutral button reports through onNeutral.
     */
    private void onNeutralClick () {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof Callback) {
                ((Callback) getTargetFragment()).onNeutral(getTag());
            }
        } else if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onNeutral(getTag());
        }
        dismiss();
    }

    /**
     * Routes the same way as the button handlers, but makes no dismiss call.
     */
    private void onDismissCancel () {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof Callback) {
                ((Callback) getTargetFragment()).onCancelled(getTag());
            }
        } else if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onCancelled(getTag());
        }
    }

    public interface Callback {
        void onPositive (String dialogTag);

        void onNegative (String dialogTag);

        void onNeutral (String dialogTag);

        void onCancelled (String dialogTag);
    }
}
