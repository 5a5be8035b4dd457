package com.lorvonix.tools.dialogs;

import android.support.v4.b.l;
import android.support.v4.b.m;
import android.support.v4.b.n;
import android.support.v4.b.x;

/**
 * Shows dialog fragments through the fragment manager of the given host.
 */
public class DialogHelper {
    private n host;

    public DialogHelper (n host) {
        this.host = host;
    }

    public void show (String tag, l fragment) {
        x ft = host.e().a();

        // Any fragment already under this tag is removed in the same transaction, so one tag never
        // shows two dialogs.
        m previous = host.e().a(tag);
        if (previous != null) {
            ft.a(previous);
        }

        // The transaction goes on the back stack with no name.
        ft.a((String) null);

        // Show the dialog.
        fragment.a(ft, tag);
    }

    /**
     * The class needs a public no-argument constructor; otherwise instantiation fails and a
     * RuntimeException naming the tag is thrown.
     */
    public void showByClass (String tag, Class<l> fragmentClass) {
        l fragment = null;
        try {
            fragment = fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException("InstantiationException for dialog '" + tag + "'.");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("IllegalAccessException for dialog '" + tag + "'.");
        }

        fragment.a(host.e(), tag);
    }
}
