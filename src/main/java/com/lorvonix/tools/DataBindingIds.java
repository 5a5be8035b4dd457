/*
 * Holds the integer ids that name bindable properties and layout variables, one public static
 * final int per name. In the data binding library these ids are what notifyPropertyChanged reports
 * and what setVariable receives, and a binding only reacts to the number it compares against. A
 * name and its number therefore have to match on both sides. The values start at 0 and leave gaps
 * between some names.
 */
package com.lorvonix.tools;

/**
 * Data binding's property and variable ids (the BR class that the annotation processor would
 * generate). The bindings switch on these numbers as literals, so each value is fixed.
 */
public class DataBindingIds {
    /**
     * Zero is the library's id for every property at once: a change reported with it makes a
     * binding re-read all of its values, not just one.
     */
    public static final int _all = 0;
    /**
     * These are compile-time constants, so Java copies each value into every class that reads it.
     * A changed number reaches only code compiled after the change.
     */
    public static final int adapter = 1;
    public static final int activity = 2;
    public static final int icon = 4;
    public static final int appName = 5;
    public static final int author = 6;
    public static final int themeIndex = 13;
    public static final int backgroundColor = 14;
    public static final int handleVisible = 15;
    public static final int expanded = 16;
    public static final int state = 17;
    public static final int animationsEnabled = 18;
    public static final int colorAccent = 19;
    public static final int colorPrimary = 20;
    public static final int colorPrimaryDark = 21;
    public static final int pageIndex = 23;
    public static final int description = 24;
    public static final int dividerColor = 26;
    public static final int iconAlphaActive = 33;
    public static final int nightMode = 34;
    public static final int iconTintColor = 35;
    public static final int name = 37;
    public static final int borderWidth = 38;
    public static final int elevation = 39;
    public static final int highlighted = 40;
    public static final int variant = 41;
    public static final int summary = 42;
    public static final int layoutIds = 43;
    public static final int iconAlphaInactive = 44;
    public static final int pagerAdapter = 45;
    public static final int tabCount = 48;
    public static final int themeData = 49;
    public static final int resolvedTextColorPrimary = 50;
    public static final int checked = 51;
    public static final int visible = 52;
    public static final int retryAllowed = 53;
    public static final int buttonText = 54;
    public static final int granted = 56;
    public static final int rejected = 57;
    public static final int position = 58;
    public static final int selectedTab = 59;
    public static final int themeName = 60;
    public static final int resolving = 61;
    /**
     * The theme colour ids are separate from the plain colorAccent, colorPrimary and text colour
     * ids. Notifying one therefore does not refresh a binding that listens to the other.
     */
    public static final int themeColorAccent = 62;
    public static final int themeColorPrimary = 63;
    public static final int themeColorPrimaryDark = 64;
    public static final int themeColorPrimaryLight = 65;
    public static final int themeTextColorPrimaryOverAccent = 66;
    public static final int themeTextColorPrimaryOverPrimary = 67;
    public static final int themeTextColorPrimaryOverPrimaryDark = 68;
    public static final int themeTextColorPrimaryOverPrimaryLight = 71;
    public static final int themeTextColorSecondaryOverAccent = 72;
    public static final int copyright = 73;
    public static final int themeTextColorSecondaryOverPrimary = 76;
    public static final int hintTextColor = 78;
    public static final int activeColor = 79;
    public static final int textColorPrimaryOverAccent = 80;
    public static final int textColorPrimaryOverPrimary = 81;
    public static final int textColorPrimaryOverPrimaryDark = 82;
    public static final int secondaryTextColor = 83;
    public static final int primaryTextColor = 84;
    public static final int strokeWidth = 85;
    public static final int title = 86;
    public static final int themeTextColorSecondaryOverPrimaryDark = 87;
    public static final int settings = 88;
    public static final int themeCard = 88;
    public static final int versionName = 89;
    public static final int shadowSize = 90;
    public static final int themeTextColorSecondaryOverPrimaryLight = 91;
    public static final int enabled = 92;
}
