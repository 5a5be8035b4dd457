/*
 * Holds one theme as a string array split on '|', with fixed positions: light flag, dark flag,
 * key, title resource name and style name. As a Parcelable it writes and reads that raw array.
 */
package com.lorvonix.tools.themes.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeRecord implements Parcelable {
    private String[] values;

    public ThemeRecord(String valuesAsSingleString) {
        // The pipe is escaped because split takes a regex; "1|0|blue|title_blue|AppTheme.Blue"
        // yields five entries, and split drops trailing empty fields.
        values = valuesAsSingleString.split("\\|");
    }
    public String getLightFlag() {
        return values[0];
    }
    public String getDarkFlag() {
        return values[1];
    }
    public String getKey() {
        return values[2];
    }
    public String getTitleResName() {
        return values[3];
    }
    public String getThemeResName() {
        return values[4];
    }
    public String getNoActionBarResName() {
        // This has no field of its own and is always derived from the style name.
        return values[4] + ".NoActionBar";
    }

    /* Parcelable */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(values);
    }
    /**
     * createFromParcel goes through the private constructor, which restores the array directly
     * without splitting again.
     */
    public static final Parcelable.Creator<ThemeRecord> CREATOR = new Parcelable.Creator<ThemeRecord>() {
        @Override
        public ThemeRecord createFromParcel(Parcel in) {
            return new ThemeRecord(in);
        }
        @Override
        public ThemeRecord[] newArray(int size) {
            return new ThemeRecord[size];
        }
    };
    private ThemeRecord(Parcel in) {
        values = in.createStringArray();
    }

}
