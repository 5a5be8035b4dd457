/*
 * Declares no layouts of its own: layoutIds is empty, so both getDataBinder methods return null,
 * getLayoutId gives 0 and convertBrIdToString gives null. collectDependencies lists the data
 * binding base adapters mapper and the tools module's mapper.
 */
package com.lorvonix.tools.ads;

import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Set in the static block further down, which runs at class initialization before any method
     * can read it.
     */
    private static final SparseIntArray layoutIds;
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 2 fits the two mappers added.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lorvonix.tools.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
        // With the table empty, get always gives 0, so this tag check never throws and the result
        // is always null.
        if (DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        if (DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    static {
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public int getLayoutId(final String tag) {
        return 0;
    }

    /** The ids are com.lorvonix.tools.DataBindingIds, whose names the tools module's mapper gives. */
    @Override
    public String convertBrIdToString(final int localId) {
        return null;
    }
}
