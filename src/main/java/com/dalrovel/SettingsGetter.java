/*
 * Runnable that records the fetch time on the AdManager and then loads the remote config list into
 * the static AdManager.settings.
 */
package com.dalrovel;

import android.app.Activity;

class SettingsGetter implements Runnable {
	AdManager am;
	Activity act;
	public SettingsGetter(AdManager am, Activity act) {
		this.am=am;
		this.act=act;
		
	}

	@Override
	public void run() {
		//fetch remote config
		am.timeOfLastConfigGrab = System.currentTimeMillis();
		AdManager.settings=Ut.getRemoteTextList(act.getResources().getString(R.string.url_config));

	}

}
