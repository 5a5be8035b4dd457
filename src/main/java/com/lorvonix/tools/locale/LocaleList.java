package com.lorvonix.tools.locale;

public class LocaleList {

    private LocaleEntry[] entries;

    public LocaleList(String[] values) {
        createEntries(values);
    }

    private void createEntries(String[] items) {
        int count = items.length;

        entries = new LocaleEntry[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new LocaleEntry(items[i]);
        }
    }

    /**
     * Supported if the full tag or an alias matches, or else if the first two letters match a tag
     * or alias exactly, ignoring case.
     */
    public boolean isSupported(String localeTag) {
        // Check if the full tag is available
        int index = findIndex(localeTag);
        if (index == -1) {
            // If full tag is not available, try using only the language
            index = findIndex(localeTag.substring(0, 2));
        }

        return index != -1;
    }

    /**
     * Matches tags and aliases ignoring case, and returns the first matching entry. Disabled
     * entries can still match here.
     */
    private int findIndex(String localeTag) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].getTag().equalsIgnoreCase(localeTag)) {
                return i;
            }
            String[] aliases = entries[i].getAliases();
            for (int ai = 0; ai < aliases.length; ai++) {
                if (aliases[ai].equalsIgnoreCase(localeTag)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Language fallback; only enabled entries qualify, and empty aliases are skipped. An empty
     * alias is what "a|1|b||x|1" yields.
     */
    private int findIndexByLanguage(String localeTag) {
        String language = localeTag.substring(0, 2);

        for (int i = 0; i < entries.length; i++) {
            if (entries[i].getTag().substring(0, 2).equalsIgnoreCase(language) &&
                    entries[i].isEnabled()) {
                return i;
            }
            String[] aliases = entries[i].getAliases();
            for (int ai = 0; ai < aliases.length; ai++) {
                if (!aliases[ai].equals("") &&
                        aliases[ai].substring(0, 2).equalsIgnoreCase(language) &&
                        entries[i].isEnabled()) {
                    return i;
                }
            }
        }

        return -1;
    }

    public boolean isTranslated(String localeTag) {
        // Check if the full tag is available
        int index = findIndex(localeTag);
        if (index == -1) {
            // If full tag is not available, try with language
            index = findIndexByLanguage(localeTag);
        }

        // An unknown locale counts as not translated.
        return index != -1 && entries[index].isTranslated();
    }

    public LocaleEntry getEntry(String localeTag) {
        // Try locale tag
        int index = findIndex(localeTag);
        if (index == -1) {
            // If full tag is not available, try with language
            index = findIndexByLanguage(localeTag);
        }
        // Unknown locales fall back to the first entry, so the list must be non-empty.
        if (index == -1) {
            // Default to the first entry
            index = 0;
        }

        return entries[index];
    }

    public LocaleEntry[] getEntries() {
        // Returns a copy of the array so callers cannot reorder or replace the list; the entries
        // inside are shared.
        return entries.clone();
    }
}
