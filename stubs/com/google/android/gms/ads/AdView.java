// Stand-in for the ad network's banner view (no ad service here): a View that keeps its unit id,
// size and the request loaded into it, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	/** Shows nothing, so it takes no room from the screen around it. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** Not in the real API: the request last loaded, for tests. */
	public AdRequest getRequest() {
		return request;
	}
}
