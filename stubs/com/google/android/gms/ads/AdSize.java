// Stand-in for the ad network's AdSize (no ad service here): the one size the albums ask for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
