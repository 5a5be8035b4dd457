package com.lorvonix.tools.appearance;

import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView holder that keeps its row's binding, so the adapter can set variables on it.
 */
public class BindingViewHolder extends RecyclerView.w {

    private android.a.l binding;

    public android.a.l getBinding() {
        return binding;
    }

    public BindingViewHolder(android.a.l binding) {
        super(binding.f());
        this.binding = binding;
        // Called once, right after the binding is stored.
        this.binding.b();
    }

}
