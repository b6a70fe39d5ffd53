/*
 * Runs the Cocos2d-x game activity, adding a screen-wide banner ad at the top and a full-screen
 * interstitial that Utils allows at most once per period. onResume either resumes the engine at
 * once or leaves that to the interstitial callbacks, which resume it when no ad can be shown.
 * Flurry sessions run from onStart to onStop. Native code asks for the naming dialog through
 * openNamingDialog(String[]), which hands the values to _handler; the dialog returns the confirmed
 * name through the native openNamingDialog(String).
 */
package com.telretro.arcadeworld;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ArcadeWorldAndroid extends Cocos2dxActivity implements AdListener{
	/**
	 * One dialog, created in onCreate, is reused for every naming request, so onCreate must run
	 * before any request reaches the handler.
	 */
	static Dialog _dialog = null;
	public final static String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
	public final static String ADMOD_KEY = "YOUR_ADMOB_PUBLISHER_ID";
	private AdView adView;
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		DebugTool.updateStatus(this);
		_dialog = new Dialog(this);
		
		// Create the interstitial ad = Full screen ad
		interstitialAd = new InterstitialAd(this, ADMOD_KEY);
		interstitialAd.setAdListener(this);
		
	    // Any exception in this block is swallowed and the activity runs without a banner; adView
	    // stays null when the throw comes before it is assigned, hence the null check in
	    // onDestroy.
	    try
	    {
	    	// 取得螢幕寬度
		    Display display = getWindowManager().getDefaultDisplay();
		    int width = display.getWidth();
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	    	adView = new AdView(this, AdSize.BANNER, ADMOD_KEY);
	    	adView.setAdListener(this);
		    AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
			addContentView(adView, params);
	    }
	    catch(Exception ex)
	    {
	    }
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// When an ad is due, resumeCocos2dx is not called here; onReceiveAd or onFailedToReceiveAd
		// calls it if the interstitial can't be shown.
		if(Utils.checkIsNeedShowAd(this))
		{
			AdRequest adRequest = new AdRequest();
			
			if(DebugTool.getIsDebug())
			{
				// 模擬器
				adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
				// Nexus One
				adRequest.addTestDevice("AD3105AE488D7205108F6F32DB8D20B8");
				// Huawei G525-U00
				adRequest.addTestDevice("D2F1355FE8803F66760772A33C1B09D7");
			}
			// The time is saved before the load, so a failed request still starts a new period; a
			// resume 4 minutes later sees 240000 < 300000 ms and resumes the engine directly.
			Utils.saveAdTime(this);
			interstitialAd.loadAd(adRequest);
		}
		else
		{
			super.resumeCocos2dx();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		if(adView != null)
			adView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with onEndSession in onStop, so each started span of the activity is one Flurry
		// session.
		FlurryAgent.onStartSession(this, FLURRY_KEY);
	}
	
    @Override
    protected void onStop()
    {
       super.onStop();
       FlurryAgent.onEndSession(this);
    }

	public final static String MSG_TITLE_ENG = "Message";
	public final static String MSG_TITLE_CHI = "訊息";
	public final static String MSG_ASK_NAME_ENG = "Game center name\n (less than 7 characters)";
	public final static String MSG_ASK_NAME_CHI = "遊戲機中心名稱\n（字數不多於7個）";
	public final static String LANGUAGE_CHI = "CHI";
	public final static String LANGUAGE_ENG = "ENG";
	private static Handler _handler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			// params[0] is the name to prefill and params[1] the language code; a code other than
			// CHI or ENG leaves the prompt text empty and the dialog title as it was.
			final String[] params = (String[])msg.obj; 
			// Setting the layout again replaces the shared dialog's previous views and listeners.
			_dialog.setContentView(R.layout.naming_dialog);
			
			String titleStr = "";
			if(params[1].equals(LANGUAGE_CHI) == true)
			{
				titleStr = MSG_ASK_NAME_CHI;
				_dialog.setTitle(MSG_TITLE_CHI);
			}
			else if(params[1].equals(LANGUAGE_ENG) == true)
			{
				titleStr = MSG_ASK_NAME_ENG;
				_dialog.setTitle(MSG_TITLE_ENG);
			}
			
			TextView titleTxt = _dialog.findViewById(R.id.titleTxt);
			titleTxt.setText(titleStr);
			
			final EditText nameEdit = _dialog.findViewById(R.id.nameEdit);
			nameEdit.setText(params[0]);
			
			Button confirmBtn = _dialog.findViewById(R.id.confirmBtn);
			confirmBtn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) 
				{
					_dialog.dismiss();
					// The String argument selects the native overload, returning the edited name
					// to the game; cancel sends nothing back.
					openNamingDialog(nameEdit.getText().toString());
				}
			});
			
			Button cancelBtn = _dialog.findViewById(R.id.cancelBtn);
			cancelBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					Log.d("ArcadeWorldAndroid", "Dismiss naming dialog by cancel");
					_dialog.dismiss();
				}
			});

			_dialog.show();
			return true;
		}
	});

	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		// Only an interstitial failure resumes the engine, which onResume left paused; banner
		// failures are ignored.
		if(ad == interstitialAd)
			super.resumeCocos2dx();
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) 
	{
		if(ad == interstitialAd)
		{
			// An interstitial that isn't ready can't be shown, so the engine is resumed instead of
			// staying paused.
			if(interstitialAd.isReady())
				interstitialAd.show();
			else
				super.resumeCocos2dx();
		}
	}
	
	static {
        // Loads the native library when the class is initialized, so the native openNamingDialog
        // is available before game code calls it.
        System.loadLibrary("game");
    }
	
	public static native void openNamingDialog(String val);
	public static void openNamingDialog(String[] val)
	{
		Message mes = new Message();
		mes.obj = val;
		// Only packages the array; the dialog itself is built in the handler's callback.
		_handler.sendMessage(mes);
	}
	
	public boolean getIsDebug()
	{
		// Reads the build flag directly, unlike DebugTool.getIsDebug, which onResume consults for
		// test devices.
		return BuildConfig.DEBUG;
	}
}
