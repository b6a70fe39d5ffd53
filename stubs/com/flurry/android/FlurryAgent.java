// Stand-in for the analytics service: sessions and events are logged in place of being sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "session starts with key " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "session ends");
	}

	public static void logEvent(String eventName) {
		Log.i("FlurryAgent", "event " + eventName);
	}
}
