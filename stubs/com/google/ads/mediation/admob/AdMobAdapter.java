// Stand-in for the ad network's AdMob mediation adapter, which no registry here serves: the albums
// only name its class as the key of their non-personalized extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
