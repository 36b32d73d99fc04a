/*
 * Rotates a banner between AdMob and Mobclix inside one LinearLayout that activities borrow. The
 * constructor starts a settings fetch. run, on a thread the caller starts, waits for the shared
 * settings, reads the AdMob share and the rollover period, and starts an AdvanceTimer. That
 * timer's "refresh" messages reach handler and make refresh swap in a randomly chosen network's
 * view. Activities call setNewParent and unPause when shown, and pause when hidden.
 */
package com.dalrovel;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.ArrayList;

public class AdManager implements AdListener, MobclixAdViewListener, Runnable {

	
	
	int network_rolloverTime;
	double admob_perc, mobclix_perc;
	
    /**
     * Shared with AdvanceTimer and null until something assigns it; its lines are searched by key
     * with Ut.getValue.
     */
    static ArrayList<String> settings;

	
	Thread timerThread;
	AdvanceTimer timer;
    /**
     * At 0, AdvanceTimer's first two-minute check is true at once and starts another settings
     * fetch.
     */
    long timeOfLastConfigGrab = 0;
	
    /**
     * Built in a field initializer, so it is tied to the thread running the constructor. Menu
     * builds AdManager in onCreate, so refresh touches views on the UI thread. Only messages whose
     * text starts with "refr" act.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            
            if (((String)msg.obj).startsWith("refr")) {
            	refresh();
            }
            
        }
	};
	
	AdView admobAdView;
	MobclixAdView mobclixAdView;
    

	Activity act;
	LinearLayout adHolder;
	
	public AdManager(Activity activity) {
		act = activity;
		
		adHolder = new LinearLayout(act);

		SettingsGetter sg = new SettingsGetter(this, act);
		Thread sgThread = new Thread(sg);
		sgThread.start();
        
	}
	
	/**
	 * The old holder is emptied first so the kept ad view has no parent; a view that still has a
	 * parent can't be added to the new holder.
	 */
	public void setNewParent(Activity activity) {
		act = activity;

		adHolder.removeAllViews();
		
		adHolder =  new LinearLayout(act);
		
		if (admobAdView != null) {
			adHolder.addView(admobAdView);
		} else {
			if (mobclixAdView != null) {
				adHolder.addView(mobclixAdView);
			}
		}

	}
	

	public void refresh() {
		adHolder.removeAllViews();
		adHolder.addView(getAdView());
	}
	
	public View getAdView() {
		// With admob_perc 0.7, about 70% of calls give AdMob and the rest give Mobclix.
		if (Math.random() < admob_perc) {
			return getAdMobAdView();
		} else {
			return getMobclixAdView();
		}
	}
	
	public MobclixAdView getMobclixAdView() {
		Log.v("wtf", "getting mobclix");
		if (mobclixAdView != null) {
			return mobclixAdView;
		} else {
			mobclixAdView = new MobclixMMABannerXLAdView(act);
			mobclixAdView.addMobclixAdViewListener(this);
			// Building one network's view drops the other, so setNewParent finds at most one.
			admobAdView = null;
			return mobclixAdView;
		}
		
	}
	

    public AdView getAdMobAdView() {
		Log.v("wtf", "getting admob");
		if (admobAdView != null) {
			return admobAdView;
		} else {
	    	String adMobId =  act.getResources().getString(R.string.url_rate);
	    	
	    	admobAdView = new AdView(act, AdSize.BANNER, adMobId);
	        admobAdView.setAdListener(this);
	        AdRequest request = new AdRequest();
	        admobAdView.loadAd(request);
	        mobclixAdView = null;

	        return admobAdView;
		}

    }


	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		
	}

	@Override
	public String keywords() {
		return null;
	}

	@Override
	public void onAdClick(MobclixAdView arg0) {
		
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
		
	}

	@Override
	public void onFailedLoad(MobclixAdView arg0, int arg1) {
		
	}

	@Override
	public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) {
		return false;
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView arg0) {
		
	}

	@Override
	public String query() {
		return null;
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();
		
		
		// Polls every 777 ms and gives up after 6 s, then falls back to Ut.defaultConfig split on
		// newlines.
		while (true) {
			long currTime = System.currentTimeMillis();
			
			if (settings != null || (currTime - startTime > 6000) ) {
				break;
			} else {
				try {
				    Thread.sleep(777);
				} catch(InterruptedException e) {
				    e.printStackTrace();
				}
			}
			
		}
		
		if (settings == null) {
			String[] sary = Ut.defaultConfig().split("\n");
	        ArrayList<String> sal = new ArrayList<String>();
	        for (int i = 0; i < sary.length; i++) {
	        	sal.add(sary[i]);
	        }
	        settings = sal;
		}
				
		admob_perc = Double.parseDouble(Ut.getValue("admob_per", settings));
		mobclix_perc = Double.parseDouble(Ut.getValue("mobclix_per", settings));
		// The setting is in seconds: "30" gives 30000 ms.
		network_rolloverTime = Integer.parseInt(Ut.getValue("network_roll", settings)) * 1000;
		
		timer = new AdvanceTimer(handler, this, network_rolloverTime);
		timerThread = new Thread(timer);
		timerThread.start();
		
		
	}
	
	public void pause() {
		if (timer != null) {
			timer.pause();
		}
	}
	public void unPause() {
		if (timer != null) {
			timer.unPause();
		}
	}
	
}
