/*
 * One supported-locale record parsed from a pipe-separated line of six fields: tag, enabled flag,
 * native name, comma-separated aliases, translators and translated flag, where "1" means true.
 * Entries sort by native name.
 */
package com.lorvonix.tools.locale;

public class LocaleEntry implements Comparable {

    private String tag;
    private boolean enabled;
    private String nativeName;
    private String[] aliases;
    private String translators;
    private boolean translated;

    public LocaleEntry(String line) {
        parse(line);
    }

    private void parse(String value) {
        // For example, "fr|1|Français|fr-rFR|x|0" gives tag "fr", enabled true, one alias and
        // translated false. With fewer than six fields after splitting, the indexing below throws.
        String[] items = value.split("\\|");

        tag = items[0];
        enabled = items[1].equals("1");
        nativeName = items[2];
        // An empty alias field yields a one-element array holding an empty string.
        aliases = items[3].split("\\,");
        translators = items[4];
        translated = items[5].equals("1");
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String[] getAliases() {
        return aliases;
    }

    public boolean isTranslated() {
        return translated;
    }

    @Override
    public int compareTo(Object other) {
        // Comparing with anything other than a LocaleEntry throws ClassCastException.
        LocaleEntry otherEntry = (LocaleEntry) other;
        return nativeName.compareTo(otherEntry.getNativeName());
    }

    @Override
    public String toString() {
        // Booleans are written as "true"/"false" rather than the "1"/"0" that parse reads.
        String str = tag + "|" + String.valueOf(enabled) + "|" + nativeName + "|";
        for (int i = 0; i < aliases.length; i++) {
            str += aliases[i];
            if (i < aliases.length - 1) {
                str += ",";
            }
        }
        str += "|" + translators + "|" + String.valueOf(translated);

        return str;
    }
}
