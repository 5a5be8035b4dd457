/*
 * Concrete about tab that uses AboutFragmentBase's behaviour unchanged.
 */
package com.lorvonix.tools.information;

public class AboutFragment extends AboutFragmentBase {
}
