// Stand-in for the ad service's request: with no ad server, the test devices go nowhere.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * This stub's ErrorCode has no constants, unlike the ad library's, so only null can be passed.
	 */
	public enum ErrorCode { }

	public void addTestDevice(String device) {
	}
}
