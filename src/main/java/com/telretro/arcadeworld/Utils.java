/*
 * Throttles the interstitial by storing the last ad request time in private preferences and
 * comparing the elapsed time with a five-minute period; also forwards events to Flurry with a
 * debug log line.
 */
package com.telretro.arcadeworld;

import android.app.Activity;
import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;

public class Utils {
	public static String PREF_FILE_KEY = "Time";
	public static String AD_TIME_KEY = "lastAdTime";
	public static long AD_SHOW_PERIOD = 1000 * 60 * 5;
	
	public static void saveAdTime(Activity act)
	{
		SharedPreferences settings = act.getSharedPreferences(PREF_FILE_KEY, Activity.MODE_PRIVATE);
		settings.edit().putLong(AD_TIME_KEY, System.currentTimeMillis()).commit();
	}
	
	public static long loadAdTime(Activity act)
	{
		SharedPreferences settings = act.getSharedPreferences(PREF_FILE_KEY, Activity.MODE_PRIVATE);
		// Defaults to 0 when nothing is saved, so on first run the elapsed time is huge and an ad
		// is due.
		return settings.getLong(AD_TIME_KEY, 0);
	}
	
	public static boolean checkIsNeedShowAd(Activity act)
	{
		long lastAdTime = loadAdTime(act);
		long currentTime = System.currentTimeMillis();
		// If the clock moves back past the saved time the difference is negative and no ad is due
		// until it catches up.
		long timeDiff = currentTime - lastAdTime;
		if(timeDiff >= AD_SHOW_PERIOD)
			return true;
		else
			return false;
	}
	
	public static void logEvent(String eventName)
	{
		FlurryAgent.logEvent(eventName);
		DebugTool.logD("Log", "logged: " + eventName);
	}
}
