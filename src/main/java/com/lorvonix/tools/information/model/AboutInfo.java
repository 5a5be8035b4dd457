package com.lorvonix.tools.information.model;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

import com.lorvonix.tools.DataBindingIds;

public class AboutInfo extends BaseObservable {
    private Drawable icon;
    private String appName;
    private String versionName;
    private String copyright;
    private String author;

    public Drawable getIcon () {
        return icon;
    }

    /**
     * Every setter stores the value and notifies its own binding id with no change check, so each
     * call refreshes that field even when the value is the same. Null values are stored as given.
     */
    public void setIcon (Drawable drawable) {
        icon = drawable;
        notifyPropertyChanged(DataBindingIds.icon);
    }

    public String getAppName () {
        return appName;
    }

    public void setAppName (String value) {
        appName = value;
        notifyPropertyChanged(DataBindingIds.appName);
    }

    public String getVersionName () {
        return versionName;
    }

    public void setVersionName (String value) {
        versionName = value;
        notifyPropertyChanged(DataBindingIds.versionName);
    }

    public String getCopyright () {
        return copyright;
    }

    public void setCopyright (String value) {
        copyright = value;
        notifyPropertyChanged(DataBindingIds.copyright);
    }

    public String getAuthor () {
        return author;
    }

    public void setAuthor (String value) {
        author = value;
        notifyPropertyChanged(DataBindingIds.author);
    }
}
