// Stand-in for the ad service's full screen ad: loading answers the listener at once, showing is logged.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	private AdListener listener;
	private boolean ready;

	/**
	 * Activity and publisher id are ignored in this stub, unlike the library.
	 */
	public InterstitialAd(Activity activity, String publisherId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ready = true;
		Log.i("InterstitialAd", "interstitial loaded");
		if (listener != null)
			listener.onReceiveAd(this);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Log.i("InterstitialAd", "interstitial shown");
	}
}
