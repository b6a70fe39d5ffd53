// Stand-in for the Cocos2d-x engine's activity: no engine runs here, so resuming the game is logged.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	public void resumeCocos2dx() {
		Log.i("Cocos2dxActivity", "game resumes");
	}
}
