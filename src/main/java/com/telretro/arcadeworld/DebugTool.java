/*
 * Holds a process-wide debug flag that updateStatus sets, as ArcadeWorldAndroid.onCreate does
 * before onResume reads getIsDebug; logD writes to the Android log only while the flag is set.
 */
package com.telretro.arcadeworld;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class DebugTool {
	private static final boolean _IS_DEBUG = BuildConfig.DEBUG;
	private static boolean _isDebug = false;
	
	public static void updateStatus(Activity act)
	{
		_isDebug = _IS_DEBUG;
		
		if(0 != (act.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
		{
		}
		// Debug mode stays off, even for debuggable builds
		_isDebug = false;
	}
	
	public static boolean getIsDebug()
	{
		return _isDebug;
	}
	
	public static void logD(String tag, String msg)
	{
		if(_isDebug)
			Log.d(tag, msg);
	}
}
