// Stand-in for the Mobclix SDK (an ad service, not rebuilt): the 300x50 banner.
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixMMABannerXLAdView extends MobclixAdView {

	public MobclixMMABannerXLAdView(Activity activity) {
		super(activity, 300, 50);
	}
}
