/*
 * Reads app identity, contact and version details from string, integer and bool resources and from
 * the package manager, and builds store and website links from them. Every getter reads afresh
 * through the stored application context, so nothing is cached and results follow the current
 * resource configuration. The market code feeds both the download URL and the version label. The
 * pro suffix resource drives both isPro and the pro store link.
 */
package com.lorvonix.tools.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lorvonix.tools.R;

public class AppInfo {
	protected Context context;
	
	public AppInfo (Context context) {
		// The application context is kept instead of the given one, so holding an AppInfo does not
		// keep an Activity alive.
		this.context = context.getApplicationContext();
	}
	
	public String getWebDirName() {
		return context.getString(R.string.app_info_web_dir_name);
	}
	
	public String getSupportEmail() {
		return context.getString(R.string.app_info_support_email);
	}
	
	public String getAppName() {
		return context.getString(R.string.app_name);
	}
	
	public Drawable getIcon() {
		return ContextCompat.getDrawable(context, R.drawable.ic_launcher_x2);
	}
	
	public String getWebsite() {
		return "www.samplestudio.example";
	}
	
    public String getMarketCode() {
        return context.getString(R.string.app_info_web_market_code);
    }

    public String getDownloadUrl() {
        // Example: with web dir "tools" and market code "gp" the path becomes
        // tools/redirect.php?target=download&market=gp.
        return "http://www.samplestudio.example/" + getWebDirName() + "/redirect.php?target=download" + "&market=" + getMarketCode();
    }
    
    public String getProDownloadUrl() {
        // Appends one more query parameter, so the pro link differs from the normal download link
        // only by variant=pro.
        return getDownloadUrl() + "&variant=pro";
    }

    public String getFacebookUrl() {
        return "http://www.samplestudio.example/" + getWebDirName() + "/redirect.php?target=social&snetwork=facebook";
    }
    
    public String getTranslationUrl() {
        return "http://www.samplestudio.example/" + getWebDirName() + "/redirect.php?target=translation";
    }
    
    public String getPrivacyPolicyUrl() {
    	return "http://www.samplestudio.example/privacy-policy.html";
    }
    
    public String getEulaUrl() {
    	return "http://www.samplestudio.example/eula.html";
    }
    
    public String getVersionLabel(){
    	String lVersion = "";
    	try {
    		PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    		lVersion = pi.versionName;
    	} catch (PackageManager.NameNotFoundException lEx) {
    		// The lookup is for this app's own package; if it fails anyway, the checked exception
    		// is rethrown unchecked instead of returning an empty label.
    		throw new RuntimeException("Not possible to find application version name: " + lEx.getMessage());
    	} 
    	
    	String lMarket = getMarketLabel();
    	// Example: version name "1.2" with market code "am" gives "1.2 AM"; with "gp" the label is
    	// empty and just "1.2" is returned.
    	if (lMarket.length() > 0) {
    		lVersion += " " + lMarket;
    	}
    	return lVersion;
    }
    
    public String getMarketLabel() {
    	// Upper-casing first makes the "GP" test case-insensitive; GP gets no label, and every
    	// other code is shown in capitals.
    	String lMarket = getMarketCode().toUpperCase();
    	if (lMarket.equals("GP")) {
    		return "";
    	}
    	return lMarket;
    }
    
	public int getVersionCode(){
    	// Stays -1 when the package lookup fails.
    	int lCode = -1;
    	try {
    		PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    		lCode = pi.versionCode;
    	} catch (PackageManager.NameNotFoundException lEx) {
    		// Falls back to -1
    	}
    	return lCode;
    }
    
    public String getMarketUrl() {
        return "market://details?id=" + context.getPackageName();
    }
    
    public String getTrackedMarketUrl(String medium, String campaign) {
    	String url = "market://details?id=" + context.getPackageName();
    	// %3D and %26 are the URL-encoded = and &, so the utm parts travel together as the single
    	// referrer value. For example, medium "menu" with a null campaign gives
    	// ...&referrer=utm_source%3D<package>%26utm_medium%3Dmenu. Medium and campaign are
    	// appended as given, without encoding, and a null argument drops that part.
    	url += "&referrer=utm_source%3D" + context.getPackageName();
    	if (medium != null) {
    		url += "%26utm_medium%3D" + medium;
    	}
    	if (campaign != null) {
    		url += "%26utm_campaign%3D" + campaign;
    	}
    	return url;
    }
    
    public boolean isPro() {
    	// True when the running package name ends with the pro namespace suffix from resources.
    	return context.getPackageName().endsWith(getProSuffix());
    }
    
    private String getProSuffix() {
    	return context.getString(R.string.app_info_pro_namespace_suffix);
    }
    
    public String getTrackedProMarketUrl(String medium, String campaign) {
    	String proSuffix = getProSuffix();
    	String marketUrl = getMarketUrl();
    	// In the pro build the package already ends with the suffix, so it is not appended twice;
    	// in the free build this turns the free store link into the pro one.
    	if (!marketUrl.endsWith(proSuffix)) {
    		marketUrl += proSuffix;
    	}
    	// utm_source still names the running package, not the pro package.
    	String url = marketUrl + "&referrer=utm_source%3D" + context.getPackageName();
    	if (medium != null) {
    		url += "%26utm_medium%3D" + medium;
    	}
    	if (campaign != null) {
    		url += "%26utm_campaign%3D" + campaign;
    	}
    	return url;
    }
    
    public String getPublisherSearchUrl() {
		return "market://search?q=pub:Sample Studio";
    }
    
	public String getAcraFormKey() {
		return context.getString(R.string.app_info_acra_form_key);
	}
	
	/**
	 * Returns a new holder on each call; ThemeDefaults is an inner class, so each instance also
	 * keeps a reference to this AppInfo.
	 */
	public ThemeDefaults getThemeDefaults(){
		ThemeDefaults defaults = new ThemeDefaults();
		defaults.themeMode = context.getResources().getInteger(R.integer.app_info_theme_default_light_or_dark);
		defaults.windowBackground = context.getResources().getInteger(R.integer.app_info_theme_default_window_background);					
		defaults.swapColors = context.getResources().getBoolean(R.bool.app_info_theme_default_view_swap_colors);
		return defaults;
	}
	
	
	//NESTED CLASSES
	public class ThemeDefaults{
		public int themeMode;	
		public int windowBackground;
		public boolean swapColors;
	}
}
