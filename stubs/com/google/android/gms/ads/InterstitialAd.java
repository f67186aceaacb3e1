// Stand-in for the ad network's interstitial (no ad server here): loadAd keeps the request and
// counts as loaded; show() counts as shown and closed at once, so it clears loaded and calls the
// listener's onAdClosed().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private AdRequest request;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		loaded = true;
	}

	/** Not in the real API: the request last loaded, for tests. */
	public AdRequest getRequest() {
		return request;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
