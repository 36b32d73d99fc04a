// Stand-in for the AdMob SDK (an ad service, not rebuilt): what shows an ad.
package com.google.ads;

public interface Ad {
}
