/*
 * Supplies the information screen's two pages to a ViewPager: position 0 is the about page and
 * position 1 is the legal page.
 */
package com.lorvonix.tools.information;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvonix.tools.information.legal.LegalFragment;

public class InformationPagerAdapter extends FragmentPagerAdapter {
    FragmentManager fragmentManager;

    public InformationPagerAdapter (FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @ Override
    public Fragment getItem (int position) {
        // Any position other than 0 or 1 yields null. getCount keeps the pager from asking for
        // those positions.
        Fragment fragment = null;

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
    public int getCount () {
        // Always two tabs: about, legal.
        return 2;
    }
}
