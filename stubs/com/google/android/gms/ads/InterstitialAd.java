// Stand-in for the ad SDK's full-screen ad, which no registry here serves. There is no ad server
// here, so no request is ever filled: isLoaded() stays false, show() shows nothing, and each
// screen goes on by its own no-ad branch.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Unlike the SDK, raises no error when the unit ID is unset.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
