/*
 * Observable holder of the walkthrough's page index, page layout ids and pager adapter. Each
 * setter fires a data binding notification only when the value changes, so bound views update just
 * on real changes.
 */
package com.lorvonix.tools.instruction;

import android.support.v4.app.FragmentPagerAdapter;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.util.ObjectUtils;

public class InstructionState extends android.databinding.BaseObservable {

    private int pageIndex;
    private int[] layoutIds;
    private FragmentPagerAdapter pagerAdapter;

    public int getPageCount() {
        // A null layout list counts as zero pages.
        return layoutIds != null ? layoutIds.length : 0;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int value) {
        // Setting the current index again sends no notification.
        if (pageIndex != value) {
            pageIndex = value;
            notifyPropertyChanged(DataBindingIds.pageIndex);
        }
    }

    public int[] getLayoutIds() {
        return layoutIds;
    }

    public void setLayoutIds(int[] value) {
        if (!ObjectUtils.equalsNullSafe(value, layoutIds)) {
            layoutIds = value;
            notifyPropertyChanged(DataBindingIds.layoutIds);
        }
    }

    public FragmentPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public void setPagerAdapter(FragmentPagerAdapter value) {
        // Compared by reference, so only a different adapter instance triggers a notification.
        if (pagerAdapter != value) {
            pagerAdapter = value;
            notifyPropertyChanged(DataBindingIds.pagerAdapter);
        }
    }
}
