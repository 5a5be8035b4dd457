/*
 * Declares the fields and setters shared by the two app bar binding variants: the mapped views,
 * the included content and bottom bar bindings, and the view model and presenter they pass on. The
 * constructor only stores what the subclass has already mapped, so each subclass owns the view
 * lookup and the dirty-flag handling.
 */
package com.lorvonix.nightmode.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lorvonix.nightmode.main.MainActivityBase;
import com.lorvonix.nightmode.main.MainViewModel;
import com.lorvonix.tools.appearance.BottomBarBinding;

/**
 * Shared base of AppBarMainBindingImpl and AppBarMainBindingH500dpImpl. Code holding this type works
 * with either, and each must implement both setters.
 */
public abstract class AppBarMainBinding extends ViewDataBinding {

	public final BottomBarBinding bottomBar;
	final public ContentMainBinding contentMain;
	final public CoordinatorLayout coordinatorLayout;
	final public FloatingActionButton fab;
	final public Toolbar toolbar;
	/**
	 * Written by the subclass setters and read in their executeBindings to feed the included
	 * bindings.
	 */
	protected MainViewModel viewModel;
	protected MainActivityBase presenter;

	protected AppBarMainBinding(DataBindingComponent bindingComponent, View root,
			int localFieldCount, BottomBarBinding bottomBar,
			ContentMainBinding contentMain,
			CoordinatorLayout coordinatorLayout, FloatingActionButton fab,
			Toolbar toolbar) {
		// localFieldCount sets how many observable slots the subclass may register; both
		// subclasses pass 3.
		super(bindingComponent, root, localFieldCount);
		this.bottomBar = bottomBar;
		setContainedBinding(this.bottomBar);
		this.contentMain = contentMain;
		setContainedBinding(this.contentMain);
		this.coordinatorLayout = coordinatorLayout;
		this.fab = fab;
		this.toolbar = toolbar;
	}

	abstract public void setViewModel(MainViewModel viewModel);

	abstract public void setPresenter(MainActivityBase presenter);
}
