/*
 * Wraps a data-binding object as a RecyclerView view holder, using the binding's root as the item
 * view and flushing its pending bindings once at construction.
 */
package com.lorvonix.tools.appearance;

import android.support.v7.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    private android.databinding.ViewDataBinding binding;

    public android.databinding.ViewDataBinding getBinding() {
        return binding;
    }

    public BindingViewHolder(android.databinding.ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.executePendingBindings();
    }

}
