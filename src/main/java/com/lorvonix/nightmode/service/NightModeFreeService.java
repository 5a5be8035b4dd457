/*
 * Concrete service subclass that adds nothing to BaseNightModeService's behavior.
 */
package com.lorvonix.nightmode.service;

public class NightModeFreeService extends BaseNightModeService {
}
