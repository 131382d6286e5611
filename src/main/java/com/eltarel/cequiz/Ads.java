/*
 * Builds a default ad request and loads it into the given banner view.
 */
package com.eltarel.cequiz;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Ads {

	static void loadAds(AdView ads) {

		AdRequest adRequest = new AdRequest.Builder().build();

		ads.loadAd(adRequest);
	}

}
