/*
 * Runs on its own thread as AdManager's clock. Every 5 s it posts a "refresh" message once the
 * rollover period has passed. Once AdManager's last config grab is over two minutes old, it starts
 * another settings fetch and copies the current shares and period into AdManager and itself. pause
 * and shutdown only flip volatile flags, so they work while run holds the lock.
 */
package com.dalrovel;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AdvanceTimer implements Runnable {

	Handler mHandler;

	private volatile boolean done = false;
	private volatile boolean paused = false;
	
	AdManager adMan;
	int network_rolloverTime;
	
	/**
	 * Starts at 0, so the first pass sends a refresh at once.
	 */
	private long timeOfLastNetworkSwitch;
	
	public AdvanceTimer(Handler handler, AdManager adMan, int network_rolloverTime) {
		mHandler = handler;
		this.adMan = adMan;
		this.network_rolloverTime = network_rolloverTime;
	}

	public void pause() {
		paused = true;
	}

	public void unPause() {
		paused = false;
	}
	
	public void shutdown() {
		done = true;
	}

	@Override
	synchronized public void run() {
		int sleepTime = 5000;
		
		long currTime;
		while (true) {
			currTime = System.currentTimeMillis();
			
			if (done) {
				break;
			}

			// While paused, checks again every 3 s and sends nothing.
			if (paused) {
				try {
				    Thread.sleep(3000);
				} catch(InterruptedException e) {
				    e.printStackTrace();
				}

				continue;
			}
			
			
			// Checked only every 5 s: with 30000 ms, refreshes come 30 to 35 s apart.
			if (currTime - timeOfLastNetworkSwitch >= network_rolloverTime) {
				Message msg = mHandler.obtainMessage();
				msg.obj = "refresh";
				mHandler.sendMessage(msg);
				timeOfLastNetworkSwitch = currTime;
			}

			if (System.currentTimeMillis() - adMan.timeOfLastConfigGrab > 2*60*1000) {
				SettingsGetter sg = new SettingsGetter(adMan, adMan.act);
				Thread sgThread = new Thread(sg);
				sgThread.start();
				
				Log.v("wtf", "settings " + AdManager.settings);
				// The fetch just started runs on its own thread, so the list read here may still
				// be the earlier one.
				if (AdManager.settings != null && AdManager.settings.size() > 0) {
					adMan.admob_perc = Double.parseDouble(Ut.getValue("admob_per", AdManager.settings));
					adMan.mobclix_perc = Double.parseDouble(Ut.getValue("mobclix_per", AdManager.settings));
					adMan.network_rolloverTime = Integer.parseInt(Ut.getValue("network_roll", AdManager.settings)) * 1000;
					network_rolloverTime = adMan.network_rolloverTime;
				}
				
			}

			
			try {
			    Thread.sleep(sleepTime);
			} catch(InterruptedException e) {
			    e.printStackTrace();
			}
			
		}
		
		if (!done) {
			Message msg = mHandler.obtainMessage();
			msg.obj = "next";
			mHandler.sendMessage(msg);			
		}
	}
    
}
