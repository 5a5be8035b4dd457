/*
 * Holds one integer layout identifier as a constant inside a nested Layout class.
 */
package com.android.databinding;

final public class BindingIds {

	final public static class Layout {
		public static final int dataBinding = 2131820548;
	}
}
