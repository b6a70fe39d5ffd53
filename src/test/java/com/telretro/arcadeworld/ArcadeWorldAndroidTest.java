/*
 * Runs ArcadeWorldAndroid under Robolectric and checks its ads, analytics, resume rule and naming
 * dialog by reading what the stubbed libraries write to the Android log. Each stub logs under its
 * own class name as the tag, and log() reads one tag back in order, so a test checks both which
 * calls happened and their sequence.
 */
package com.telretro.arcadeworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class ArcadeWorldAndroidTest {
	/**
	 * JUnit makes a new instance per test, so every test drives its own unstarted activity, which
	 * setup() opens.
	 */
	private final ActivityController<ArcadeWorldAndroid> controller = Robolectric.buildActivity(ArcadeWorldAndroid.class);

	/**
	 * Every message ends with a newline, so an empty result means nothing was logged under the tag
	 * and repeated calls show as repeated lines.
	 */
	private static String log(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			all.append(item.msg).append('\n');
		return all.toString();
	}

	@Test
	public void launchAddsTheBannerAtTheTopAsWideAsTheScreen() {
		ArcadeWorldAndroid activity = controller.setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdView banner = (AdView) content.getChildAt(0);
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), banner.getLayoutParams().width);
		assertEquals("banner loaded\n", log("AdView"));
		// The banner's own onReceiveAd shows no interstitial, even with one ready.
		activity.onReceiveAd(banner);
		// Only the launch's single load and show appear; the extra onReceiveAd added no line.
		assertEquals("interstitial loaded\ninterstitial shown\n", log("InterstitialAd"));
	}

	@Test
	public void interstitialShowsOnlyWhenFiveMinutesHavePassed() {
		ArcadeWorldAndroid activity = controller.setup().get();
		SharedPreferences time = activity.getSharedPreferences("Time", 0);
		// The launch showed the ad and saved the time under lastAdTime less than a minute ago.
		long saved = time.getLong("lastAdTime", 0);
		assertTrue(System.currentTimeMillis() - saved < 60000);
		assertEquals("interstitial loaded\ninterstitial shown\n", log("InterstitialAd"));
		assertEquals("", log("Cocos2dxActivity"));

		// Only seconds after launch, well under five minutes, so resuming skips the ad, resumes
		// the game and keeps the saved time.
		controller.pause().resume();
		assertEquals("game resumes\n", log("Cocos2dxActivity"));
		assertEquals(saved, time.getLong("lastAdTime", 0));

		// A saved time in the future (the clock moved back) shows no ad either.
		time.edit().putLong("lastAdTime", System.currentTimeMillis() + 3600000).commit();
		controller.pause().resume();
		assertEquals("game resumes\ngame resumes\n", log("Cocos2dxActivity"));
		assertEquals("interstitial loaded\ninterstitial shown\n", log("InterstitialAd"));

		// An interstitial that fails to load, or is not ready when it arrives, resumes the game.
		activity.onFailedToReceiveAd(ReflectionHelpers.getField(activity, "interstitialAd"), null);
		// Never loaded, so isReady() is false; it goes into the private field so the activity is
		// told about its own interstitial.
		InterstitialAd notReady = new InterstitialAd(activity, ArcadeWorldAndroid.ADMOD_KEY);
		ReflectionHelpers.setField(activity, "interstitialAd", notReady);
		activity.onReceiveAd(notReady);
		// Four resumes: two from the pause and resume pairs, one from the failure, one from the
		// unready ad.
		assertEquals("game resumes\ngame resumes\ngame resumes\ngame resumes\n", log("Cocos2dxActivity"));
	}

	@Test
	public void analyticsSessionFollowsStartAndStop() {
		controller.setup();
		assertEquals("session starts with key " + ArcadeWorldAndroid.FLURRY_KEY + "\n", log("FlurryAgent"));
		// Pausing before stopping follows the Android lifecycle; endsWith skips the session start
		// line that setup logged.
		controller.pause().stop();
		assertTrue(log("FlurryAgent").endsWith("session ends\n"));
	}

	@Test
	public void logEventReachesAnalyticsWhileDebugLogStaysSilent() {
		DebugTool.updateStatus(controller.setup().get());
		Utils.logEvent("level_up");
		// replaceFirst drops the session start line, leaving only the event.
		assertEquals("event level_up\n", log("FlurryAgent").replaceFirst(".*\n", ""));
		assertEquals("", log("Log"));
	}

	private Dialog openNamingDialog(String name, String language) {
		controller.setup();
		ArcadeWorldAndroid.openNamingDialog(new String[] { name, language });
		// Runs the work queued on the main looper, so the dialog is showing before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(name, ((EditText) dialog.findViewById(R.id.nameEdit)).getText().toString());
		return dialog;
	}

	private static String prompt(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.titleTxt)).getText().toString();
	}

	@Test
	public void namingDialogConfirmHandsTheEditedNameToTheGame() {
		Dialog dialog = openNamingDialog("Ann", ArcadeWorldAndroid.LANGUAGE_ENG);
		assertEquals(ArcadeWorldAndroid.MSG_TITLE_ENG, shadowOf(dialog).getTitle());
		assertEquals(ArcadeWorldAndroid.MSG_ASK_NAME_ENG, prompt(dialog));
		((EditText) dialog.findViewById(R.id.nameEdit)).setText("Bob");
		// The confirm click prints to standard output, so output is captured here and restored in
		// finally even if the click throws.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			dialog.findViewById(R.id.confirmBtn).performClick();
		} finally {
			System.setOut(console);
		}
		assertFalse(dialog.isShowing());
		assertEquals("libgame: game center name Bob", printed.toString().trim());
	}

	@Test
	public void namingDialogLanguagesAndCancel() {
		Dialog dialog = openNamingDialog("安", ArcadeWorldAndroid.LANGUAGE_CHI);
		assertEquals(ArcadeWorldAndroid.MSG_TITLE_CHI, shadowOf(dialog).getTitle());
		assertEquals(ArcadeWorldAndroid.MSG_ASK_NAME_CHI, prompt(dialog));
		dialog.findViewById(R.id.cancelBtn).performClick();
		assertFalse(dialog.isShowing());

		// A language code with no message gives an empty prompt.
		assertEquals("", prompt(openNamingDialog("Ann", "FRA")));
	}
}
