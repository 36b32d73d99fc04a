/*
 * Ticks on its own thread, posting an "update" message to the given handler about every 300 ms
 * until shutdown; while paused it keeps sleeping but posts nothing.
 */
package com.dalrovel;

import android.os.Handler;
import android.os.Message;

final class AdvanceTimerMenu implements Runnable {

	Handler mHandler;

	private volatile boolean done = false;
	private volatile boolean paused = false;
	
	public AdvanceTimerMenu(Handler handler) {
		mHandler = handler;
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
		
		// done is read once per pass, so shutdown takes effect after the current sleep.
		while (!done) {

			try {
			    Thread.sleep(300);
			} catch(InterruptedException e) {
			    e.printStackTrace();
			}
			
			if (paused) {
				continue;
			}
			
			Message msg = mHandler.obtainMessage();
			msg.obj = "update";
			mHandler.sendMessage(msg);
		}
    }
    
}
