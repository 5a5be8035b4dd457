package com.lorvonix.tools.information.model;

import android.a.a_2;
import android.graphics.drawable.Drawable;

import com.lorvonix.tools.DataBindingIds;

/**
 * Bindable about data; each setter notifies its own field so only that binding updates.
 */
public class AboutInfo extends a_2 {
    private Drawable icon;
    private String appName;
    private String versionName;
    private String copyright;
    private String author;

    public Drawable getIcon () {
        return icon;
    }

    public void setIcon (Drawable drawable) {
        icon = drawable;
        a(DataBindingIds.icon);
    }

    public String getAppName () {
        return appName;
    }

    public void setAppName (String value) {
        appName = value;
        a(DataBindingIds.appName);
    }

    public String getVersionName () {
        return versionName;
    }

    public void setVersionName (String value) {
        versionName = value;
        a(DataBindingIds.versionName);
    }

    public String getCopyright () {
        return copyright;
    }

    public void setCopyright (String value) {
        copyright = value;
        a(DataBindingIds.copyright);
    }

    public String getAuthor () {
        return author;
    }

    public void setAuthor (String value) {
        author = value;
        a(DataBindingIds.author);
    }
}
