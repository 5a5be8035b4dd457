/*
 * Observable state for the information tabs: the icon, selected-icon and title resources for each
 * tab, plus the selected position.
 */
package com.lorvonix.tools.information;

import android.databinding.BaseObservable;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.R;

public class InformationViewModel extends BaseObservable {
    /**
     * Each array is indexed by tab position, so index 0 is about and index 1 is legal, matching
     * the pager's order.
     */
    private int[] iconIds = { R.drawable.ic_info_outline_white_alpha70_24dp,
            R.drawable.ic_seal_white_alpha70_24dp };
    private int[] selectedIconIds = { R.drawable.ic_info_outline_white_24dp, R.drawable.ic_seal_white_24dp };
    private int[] titleIds = { R.string.information_tab_about, R.string.information_tab_legal };
    private int selectedTab = 0;

    /**
     * Notifies on every call, even when the position is unchanged.
     */
    public void setSelectedTab (int position) {
        selectedTab = position;
        notifyPropertyChanged(DataBindingIds.selectedTab);
    }

    public int[] getIconIds () {
        return iconIds;
    }

    public int[] getSelectedIconIds () {
        return selectedIconIds;
    }

    public int[] getTitleIds () {
        return titleIds;
    }
}
