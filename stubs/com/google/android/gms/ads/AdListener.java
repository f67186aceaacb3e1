// Stand-in for the ad network's AdListener (no ad service here): the one callback the albums override.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
