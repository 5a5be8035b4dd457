/*
 * Language and country pair that converts to and from resource-qualifier style tags such as
 * "en-rUS". Every constructor and parse store the language lower-cased and the country
 * upper-cased.
 */
package com.lorvonix.tools.locale;

import java.util.Locale;

public class AppLocale {

    protected String language;
    protected String country;

    public AppLocale(Locale locale) {
        language = locale.getLanguage().toLowerCase(Locale.US);
        country = locale.getCountry().toUpperCase(Locale.US);
    }

    public AppLocale(String language, String country) {
        this.language = language.toLowerCase(Locale.US);
        this.country = country.toUpperCase(Locale.US);
    }

    public AppLocale(String localeTag) {
        parse(localeTag);
    }

    public void parse(String localeTag) {
        // The first two characters are the language and characters 4–5 the country, so "pt-rBR"
        // gives "pt" and "BR". Tags shorter than six characters, like "de", get an empty country,
        // and tags shorter than two characters throw.
        language = localeTag.substring(0, 2).toLowerCase(Locale.US);
        if (localeTag.length() >= 6) {
            country = localeTag.substring(4, 6).toUpperCase(Locale.US);
        } else {
            country = "";
        }
    }

    public String toTag() {
        String localeTag = language;
        // With an empty country the tag is the bare language, so "de" parses and prints back as
        // "de".
        if (country.length() >= 2) {
            localeTag += "-r" + country;
        }

        return localeTag;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String toString() {
        return toTag();
    }
}
