// Stand-in for the Audience Network SDK's interstitial: it fetches nothing, and only tells its
// listener that it loaded and was shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void show() {
        listener.onInterstitialDisplayed(this);
    }

    /** Nothing was fetched, so there is nothing to release. */
    public void destroy() {
    }
}
