/*
 * Adds nothing to BaseViewModel; it inherits only the disposal done in onCleared.
 */
package com.lorvonix.tools.mvvm;

public class BaseSchedulersViewModel extends BaseViewModel {
}
