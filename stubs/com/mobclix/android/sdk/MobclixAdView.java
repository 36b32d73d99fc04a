// Stand-in for the Mobclix SDK (an ad service, not rebuilt): a plain orange block with the word
// "Mobclix", so the banner can be seen. It keeps its listeners and fetches nothing.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class MobclixAdView extends TextView {

	final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	MobclixAdView(Activity activity, int widthDp, int heightDp) {
		super(activity);
		float density = getResources().getDisplayMetrics().density;
		setMinWidth((int) (widthDp * density));
		setMinHeight((int) (heightDp * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
		setTextColor(Color.WHITE);
		setText("Mobclix");
	}

	public boolean addMobclixAdViewListener(MobclixAdViewListener listener) {
		return listeners.add(listener);
	}
}
