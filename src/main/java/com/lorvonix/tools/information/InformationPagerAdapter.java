package com.lorvonix.tools.information;

import android.support.v4.b.m;
import android.support.v4.b.r;
import android.support.v4.b.w;

import com.lorvonix.tools.information.legal.LegalFragment;

/**
 * Pager with two fixed pages: 0 about, 1 legal.
 */
public class InformationPagerAdapter extends w {
    r fragmentActivity;

    public InformationPagerAdapter (r fa) {
        super(fa);
        fragmentActivity = fa;
    }

    @ Override
    public m a (int position) {
        m fragment = null;

        // Any position other than 0 or 1 returns null; the count of 2 keeps the pager within
        // range.
        switch (position) {
        case 0:
            fragment = new AboutFragment();
            break;
        case 1:
            fragment = new LegalFragment();
            break;
        }

        return fragment;
    }

    @ Override
    public int b () {
        // Always two tabs: about, legal.
        return 2;
    }
}
