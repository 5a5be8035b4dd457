/*
 * Shows dialog fragments in a FragmentActivity under a tag, either from a ready instance or by
 * instantiating a class.
 */
package com.lorvonix.tools.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class DialogHelper {
    private FragmentActivity host;

    public DialogHelper (FragmentActivity host) {
        this.host = host;
    }

    /**
     * Any fragment already holding the tag is removed in the same transaction, which keeps a
     * second copy from appearing. Adding to the back stack makes Back pop the dialog off again.
     */
    public void show (String tag, DialogFragment fragment) {
        FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();

        Fragment previous = host.getSupportFragmentManager().findFragmentByTag(tag);
        if (previous != null) {
            ft.remove(previous);
        }

        ft.addToBackStack(null);

        // Show the dialog.
        fragment.show(ft, tag);
    }

    /**
     * The class needs an accessible no-argument constructor, and failures become RuntimeExceptions
     * that name the tag. This path neither removes a fragment with the same tag nor uses the back
     * stack.
     */
    public void showByClass (String tag, Class<DialogFragment> fragmentClass) {
        DialogFragment fragment = null;
        try {
            fragment = fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException("InstantiationException for dialog '" + tag + "'.");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("IllegalAccessException for dialog '" + tag + "'.");
        }

        fragment.show(host.getSupportFragmentManager(), tag);
    }
}
