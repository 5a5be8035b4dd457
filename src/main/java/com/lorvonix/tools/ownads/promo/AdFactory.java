/*
 * Builds the candidate list of promo ads for the running app. Nine store ads for sibling apps come
 * first, each with its own minimum API level. When the running package is one of six listed apps,
 * three more ads are appended for that app's pro edition, using its pro icon and title. Two of
 * these offer the pro edition in return for translation work and one asks for support.
 * Availability is not checked here; AdManager filters the array later.
 */
package com.lorvonix.tools.ownads.promo;

import android.content.Context;
import android.os.Build;

import com.lorvonix.tools.R;

public class AdFactory {
    public static AdItem[] createAds(Context context) {
        // The length is 9, or 12 when the package name matches any of the six apps that have a
        // branch below, so slots 9 to 11 exist exactly when a branch will fill them; for example,
        // a package outside the list gets a 9-slot array with no pro ads.
        AdItem[] ads = new AdItem[9 +
                ((context.getPackageName().equals(context.getString(R.string.ownads_handwrite_package)) ||
                        context.getPackageName().equals(context.getString(R.string.ownads_nightmode_package)) ||
                        context.getPackageName().equals(context.getString(R.string.ownads_speedometer_package)) ||
                        context.getPackageName().equals(context.getString(R.string.ownads_compass_package)) ||
                        context.getPackageName().equals(context.getString(R.string.ownads_alarms_package)) ||
                        context.getPackageName().equals(context.getString(R.string.ownads_battery_indicator_package))
                ) ? 3 : 0)];

        // Each WebAppAd gets an icon, a title for its message, a web directory for its browser
        // fallback, the package it links to, and the lowest API level on which it is offered.
        ads[0] = new WebAppAd(context,
                R.drawable.ownads_handwrite,
                context.getString(R.string.ownads_handwrite_app_title),
                context.getString(R.string.ownads_handwrite_web_dir_name),
                context.getString(R.string.ownads_handwrite_package),
                Build.VERSION_CODES.JELLY_BEAN);
        ads[1] = new WebAppAd(context,
                R.drawable.ownads_nightmode,
                context.getString(R.string.ownads_nightmode_app_title),
                context.getString(R.string.ownads_nightmode_web_dir_name),
                context.getString(R.string.ownads_nightmode_package),
                Build.VERSION_CODES.JELLY_BEAN);
        ads[2] = new WebAppAd(context,
                R.drawable.ownads_speedometer,
                context.getString(R.string.ownads_speedometer_app_title),
                context.getString(R.string.ownads_speedometer_web_dir_name),
                context.getString(R.string.ownads_speedometer_package),
                Build.VERSION_CODES.JELLY_BEAN);
        // The compass and alarms ads need API level Honeycomb or newer, a lower bar than the Jelly
        // Bean level of the three ads above.
        ads[3] = new WebAppAd(context,
                R.drawable.ownads_compass,
                context.getString(R.string.ownads_compass_app_title),
                context.getString(R.string.ownads_compass_web_dir_name),
                context.getString(R.string.ownads_compass_package),
                Build.VERSION_CODES.HONEYCOMB);
        ads[4] = new WebAppAd(context,
                R.drawable.ownads_alarms,
                context.getString(R.string.ownads_alarms_app_title),
                context.getString(R.string.ownads_alarms_web_dir_name),
                context.getString(R.string.ownads_alarms_package),
                Build.VERSION_CODES.HONEYCOMB);
        // The battery indicator and flashlight ads are offered from API level Eclair MR1, the
        // lowest level in this list.
        ads[5] = new WebAppAd(context,
                R.drawable.ownads_battery_indicator,
                context.getString(R.string.ownads_battery_indicator_app_title),
                context.getString(R.string.ownads_battery_indicator_web_dir_name),
                context.getString(R.string.ownads_battery_indicator_package),
                Build.VERSION_CODES.ECLAIR_MR1);
        ads[6] = new WebAppAd(context,
                R.drawable.ownads_flashlight,
                context.getString(R.string.ownads_flashlight_app_title),
                context.getString(R.string.ownads_flashlight_web_dir_name),
                context.getString(R.string.ownads_flashlight_package),
                Build.VERSION_CODES.ECLAIR_MR1);
        // The mirror and jump ads need Gingerbread or newer; apart from resources and level they
        // are built the same way as the ads above.
        ads[7] = new WebAppAd(context,
                R.drawable.ownads_mirror,
                context.getString(R.string.ownads_mirror_app_title),
                context.getString(R.string.ownads_mirror_web_dir_name),
                context.getString(R.string.ownads_mirror_package),
                Build.VERSION_CODES.GINGERBREAD);
        ads[8] = new WebAppAd(context,
                R.drawable.ownads_my_jump,
                context.getString(R.string.ownads_my_jump_app_title),
                context.getString(R.string.ownads_my_jump_web_dir_name),
                context.getString(R.string.ownads_my_jump_package),
                Build.VERSION_CODES.GINGERBREAD);
        // The branches test the same six package names as the size check above, so a matching
        // package reaches exactly one branch and fills slots 9 to 11.
        if (context.getPackageName().equals(context.getString(R.string.ownads_handwrite_package))) {
            // TranslateProAd and TranslationUpdateAd share the pro icon and title and differ only
            // in when they are available and which dialog they open; SupportAuthorAd takes only
            // the icon.
            ads[9] = new TranslateProAd(context,
                    R.drawable.ownads_handwrite_pro,
                    context.getString(R.string.ownads_handwrite_pro_app_title));
            ads[10] = new TranslationUpdateAd(context,
                    R.drawable.ownads_handwrite_pro,
                    context.getString(R.string.ownads_handwrite_pro_app_title));
            ads[11] = new SupportAuthorAd(context,
                    R.drawable.ownads_handwrite_pro);
        } else if (context.getPackageName().equals(context.getString(R.string.ownads_nightmode_package))) {
            // These are the same three ads as above, built from the night mode pro resources.
            ads[9] = new TranslateProAd(context,
                    R.drawable.ownads_nightmode_pro,
                    context.getString(R.string.ownads_nightmode_pro_app_title));
            ads[10] = new TranslationUpdateAd(context,
                    R.drawable.ownads_nightmode_pro,
                    context.getString(R.string.ownads_nightmode_pro_app_title));
            ads[11] = new SupportAuthorAd(context,
                    R.drawable.ownads_nightmode_pro);
        } else if (context.getPackageName().equals(context.getString(R.string.ownads_speedometer_package))) {
            ads[9] = new TranslateProAd(context,
                    R.drawable.ownads_speedometer_pro,
                    context.getString(R.string.ownads_speedometer_pro_app_title));
            ads[10] = new TranslationUpdateAd(context,
                    R.drawable.ownads_speedometer_pro,
                    context.getString(R.string.ownads_speedometer_pro_app_title));
            ads[11] = new SupportAuthorAd(context,
                    R.drawable.ownads_speedometer_pro);
        } else if (context.getPackageName().equals(context.getString(R.string.ownads_compass_package))) {
            ads[9] = new TranslateProAd(context,
                    R.drawable.ownads_compass_pro,
                    context.getString(R.string.ownads_compass_pro_app_title));
            ads[10] = new TranslationUpdateAd(context,
                    R.drawable.ownads_compass_pro,
                    context.getString(R.string.ownads_compass_pro_app_title));
            ads[11] = new SupportAuthorAd(context,
                    R.drawable.ownads_compass_pro);
        } else if (context.getPackageName().equals(context.getString(R.string.ownads_alarms_package))) {
            ads[9] = new TranslateProAd(context,
                    R.drawable.ownads_alarms_pro,
                    context.getString(R.string.ownads_alarms_pro_app_title));
            ads[10] = new TranslationUpdateAd(context,
                    R.drawable.ownads_alarms_pro,
                    context.getString(R.string.ownads_alarms_pro_app_title));
            ads[11] = new SupportAuthorAd(context,
                    R.drawable.ownads_alarms_pro);
        } else if (context.getPackageName().equals(context.getString(R.string.ownads_battery_indicator_package))) {
            // This is the last branch; a package that matches none of the six skips them all,
            // which agrees with the 9-slot array.
            ads[9] = new TranslateProAd(context,
                    R.drawable.ownads_battery_indicator_pro,
                    context.getString(R.string.ownads_battery_indicator_pro_app_title));
            ads[10] = new TranslationUpdateAd(context,
                    R.drawable.ownads_battery_indicator_pro,
                    context.getString(R.string.ownads_battery_indicator_pro_app_title));
            ads[11] = new SupportAuthorAd(context,
                    R.drawable.ownads_battery_indicator_pro);
        }

        // Slot order sets rotation order, because AdManager keeps the available ads in array
        // order.
        return ads;
    }
}
