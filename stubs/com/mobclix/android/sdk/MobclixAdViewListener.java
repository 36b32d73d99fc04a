// Stand-in for the Mobclix SDK (an ad service, not rebuilt): the banner's events. The stand-in
// fetches nothing, so it sends none.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {

	String keywords();

	void onAdClick(MobclixAdView adView);

	void onCustomAdTouchThrough(MobclixAdView adView, String string);

	void onFailedLoad(MobclixAdView adView, int errorCode);

	boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode);

	void onSuccessfulLoad(MobclixAdView adView);

	String query();
}
